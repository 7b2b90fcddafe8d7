package inv.feature.market.main.composite.presentation.model

/**
 * The market mood that the mood stream sends as a state code (0: no data). The order is the one
 * MarketSentimentCell picks its backgrounds by: no data, correction, decline, flat, volatile,
 * raise, rally.
 */
enum class MoodStates(val code: Int) {
    UNKNOWN(0),
    CORRECTION(1),
    DECLINE(2),
    FLAT(3),
    VOLATILE(4),
    RAISE(5),
    RALLY(6),
}
