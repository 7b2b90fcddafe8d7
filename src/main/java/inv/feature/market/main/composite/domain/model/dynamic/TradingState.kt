package inv.feature.market.main.composite.domain.model.dynamic

/**
 * The stock market's trading state on the market screen. The mood timer picks its caption by
 * ordinal: 1 is the morning session, 2 the evening session.
 */
enum class TradingState {
    TRADING,
    MORNING_SESSION,
    EVENING_SESSION,
    NO_TRADING,
    NOTHING
}
