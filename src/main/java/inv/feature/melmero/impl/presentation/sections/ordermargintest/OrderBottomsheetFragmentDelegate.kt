/*
 * Opens an order bottom sheet for each OrderBottomsheetSection that arrives through flowHolder.
 * onAttachDelegate collects the flow in the host's coroutine scope. onNewData resolves the
 * section's image path, hides the keyboard and asks the router found in the fragment's parents to
 * show the sheet as a dialog.
 */
package inv.feature.melmero.impl.presentation.sections.ordermargintest

import flowholder.FlowHolder
import inv.feature.melmero.impl.presentation.navigation.OrderBottomsheet
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.launch
import app.format3.PathResolver
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import androidx.core.view.ViewCompat

internal class OrderBottomsheetFragmentDelegate(
  host: CompositeHost
) : CompositeFragmentDelegate(host) {
  val flowHolder: FlowHolder<OrderBottomsheetSection> = FlowHolder(3)
  /**
   * Resolved on first use, so scope is read only once a section arrives; NONE means the lazy value
   * has no locking.
   */
  private val pathResolver by lazy(LazyThreadSafetyMode.NONE) { scope.get<PathResolver>() }

  override fun onAttachDelegate() {
    requireCoroutineScope().launch {
      flowHolder.flow.collect(::onNewData)
    }
  }

  private fun onNewData(section: OrderBottomsheetSection) {
    // Only the image is rewritten; a null image stays null and the other fields are copied
    // unchanged.
    val data = section.data.copy(image = section.data.image?.let { pathResolver.resolve(it) })
    val bottomsheet = OrderBottomsheet(data = data)
    // 8 is the IME insets type: hide the keyboard before the bottom sheet opens
    ViewCompat.getWindowInsetsController(host.fragment.requireView())
      ?.hide(8)
    val router = host.fragment.findConveyRouterInParents()
    router.showDialog(bottomsheet)
  }
}
