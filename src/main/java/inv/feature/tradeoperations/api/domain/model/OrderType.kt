package inv.feature.tradeoperations.api.domain.model

/**
 * Kind of an order on the order form. The value is the name the trade API uses (lower case);
 * UNKNOWN stands for a kind the app does not know.
 */
enum class OrderType(@JvmField val value: String) {
    MARKET("market"),
    LIMIT("limit"),
    STOP_LOSS("stop_loss"),
    STOP_LIMIT("stop_limit"),
    TAKE_PROFIT("take_profit"),
    UNKNOWN("unknown"),
}
