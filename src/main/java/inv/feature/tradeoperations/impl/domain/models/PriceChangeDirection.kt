package inv.feature.tradeoperations.impl.domain.models

/**
 * Direction of the price move that triggers a stop order. UNKNOWN comes first: validators count
 * every later constant as a known direction. The value is the name the trade API uses.
 */
enum class PriceChangeDirection(val value: String) {
    UNKNOWN("unknown"),
    UP("up"),
    DOWN("down"),
}
