package inv.feature.tradeoperations.api.domain.model

/**
 * Side of an order. The value is the name the trade API sends and reads (lower case);
 * UNKNOWN stands for a side the app does not know.
 */
enum class OrderDirection(@JvmField val value: String) {
    BUY("buy"),
    SELL("sell"),
    UNKNOWN("unknown"),
}
