/*
 * Merges several workflow reflectors into one, so that each lookup gets its answer from the first
 * reflector that returns non-null.
 */
package inv.workflow.widgets.impl.reflector

import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector

public class CompositeReflector(
  private val reflectors: Collection<WorkflowReflector> = emptyList()
) : WorkflowReflector {

  /**
   * Puts the base reflector first so its answers win; map entries equal to it are dropped so it is
   * not asked twice.
   */
  constructor(
    baseReflector: WorkflowReflector,
    reflectors: Map<String, WorkflowReflector> = emptyMap()
  ) : this(buildList {
    add(baseReflector)
    addAll(reflectors.filter { it.value != baseReflector }.values)
  })

  override fun getViewBinder(presenterClass: Class<*>) = reflectors.processReflector {
    it.getViewBinder(presenterClass)
  }

  override fun getViewHolderForView(viewClass: Class<*>) = reflectors.processReflector {
    it.getViewHolderForView(viewClass)
  }

  override fun getWidgetPresenters(widgetType: String) = reflectors.processReflector {
    it.getWidgetPresenters(widgetType)
  }
}

// Returns the first non-null result produced by the reflectors, in order.
private fun <T : Any> Collection<WorkflowReflector>.processReflector(
  block: (WorkflowReflector) -> T?
): T? {
  forEach {
    // Returning here stops the loop, so later reflectors are never asked; an empty list gives
    // null.
    block(it)?.let { reflector -> return reflector }
  }
  return null
}
