package inv.feature.nontrade.api.presentation.model

/**
 * Which account of a money operation a market choice is for: the one paid from, the one paid to,
 * or the one topped up. It travels by name (SelectMarketDialogScreen's parcel).
 */
enum class SelectedAccountType {
    SENDER,
    RECIPIENT,
    TOP_UP,
}
