package inv.library.config.api.domain.model

/**
 * A trading session of the day. The order is the order of the sessions, which callers rely on.
 */
enum class TradingTimeType {
    PRE_MORNING,
    MORNING,
    EVENING,
}
