package inv.feature.market.analytics.api.model

/**
 * A block of the market screen, as the market analytics events name it.
 */
enum class MarketBlockType(@JvmField val analyticsValue: String) {
    IDX("idx"),
    RECOMMENDATIONS("recommendations")
}
