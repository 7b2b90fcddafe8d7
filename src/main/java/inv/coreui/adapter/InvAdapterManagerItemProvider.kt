/*
 * Converts a numeric argument to an Int position and returns whatever the manager's itemProvider
 * yields for it.
 */
package inv.coreui.adapter

internal class InvAdapterManagerItemProvider(
  private val manager: InvAdapterManager<Any>,
) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    val position = (p1 as Number).toInt()

    return manager
      .itemProvider
      .invoke(position)
  }
}
