package inv.feature.nontrade.impl.presentation.dialog.marketpicker.model

/**
 * What tapping the market picker's title does: nothing, or open the agreement's edit page in the
 * bank's web office.
 */
enum class MarketPickerTitleAction {
    NONE,
    OPEN_EDIT_PAGE,
}
