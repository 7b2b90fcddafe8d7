package inv.coreui.fragment

import unnamed.CommonUtils2

/**
 * Closes a bottom-sheet dialog shown by the convey router: going back on the router of the nearest
 * parent drops the dialog from its dialog queue.
 */
fun BaseBottomSheetDialogFragment.close() {
    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
}
