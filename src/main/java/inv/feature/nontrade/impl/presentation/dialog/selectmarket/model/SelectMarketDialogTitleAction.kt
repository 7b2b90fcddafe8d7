package inv.feature.nontrade.impl.presentation.dialog.selectmarket.model

/**
 * What tapping the market dialog's description does: nothing, open the agreement's edit page in
 * the bank's web office, or open the agreement selection (for one currency or for the list).
 */
enum class SelectMarketDialogTitleAction {
    NONE,
    OPEN_EDIT_PAGE,
    OPEN_CURRENCY_DETAILS,
    OPEN_CURRENCY_LIST,
}
