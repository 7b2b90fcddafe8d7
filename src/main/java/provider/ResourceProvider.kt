package provider

/**
 * The market history's order-naming switch: whether stop orders are offered and described as
 * stop-market orders rather than stop-loss ones.
 */
interface ResourceProvider {
    fun isStopMarketEnabled(): Boolean
}
