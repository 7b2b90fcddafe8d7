package inv.feature.market.main.composite.presentation.model

/**
 * The buy/sell tendency that the tendency stream sends as a trend code (0: no data).
 */
enum class TendencyTrends(val code: Int) {
    UNKNOWN(0),
    BUY(1),
    SELL(2),
}
