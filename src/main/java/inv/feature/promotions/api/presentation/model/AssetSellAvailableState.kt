package inv.feature.promotions.api.presentation.model

/**
 * How the asset itself can be sold next to the promotions of the sale choice dialog.
 */
enum class AssetSellAvailableState {
    AVAILABLE,
    AVAILABLE_FOR_SHORT_TRADE,
    UNAVAILABLE,
}
