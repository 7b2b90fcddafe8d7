package inv.feature.market.analytics.api.model

/**
 * A collection of the market screen's new-on-exchange block, as the market analytics events name it.
 */
enum class MarketNewOnExchangeType(@JvmField val analyticsValue: String) {
    BOND("bond"),
    IPO_SPO("ipo_spo")
}
