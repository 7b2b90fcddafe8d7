package inv.feature.market.analytics.api.model

/**
 * A tab of the market screen, as the market analytics events name it.
 */
enum class MarketTab(@JvmField val analyticsValue: String) {
    STOCK("stock"),
    CURRENCY("currency"),
    BOND("bond"),
    FUNDS("funds"),
    FAVORITES("favorites")
}
