package inv.coreui.view

/**
 * Keys of the fragment results that the core views' dialogs report to the screen that shows them.
 */
object Params {
    /** The action button of NotInvestmentAdviceDialog was tapped; the result carries nothing. */
    const val KEY_INFO_ACTION_CLICK = "KEY_INFO_ACTION_CLICK"
}
