package inv.library.config.api.domain.model

/**
 * A trading session of the day. The order is the order of the sessions, which callers rely on.
 */
enum class TradingTimeType {
    PRE_MORNING,
    MORNING,
    EVENING;

    companion object {
        /** The sessions checked when the pre-morning session is on: all three. */
        @JvmField
        val readyTypes: List<TradingTimeType> = listOf(PRE_MORNING, MORNING, EVENING)

        /** The sessions checked otherwise: the main and the evening one. */
        @JvmField
        val defaultTypes: List<TradingTimeType> = listOf(MORNING, EVENING)
    }
}
