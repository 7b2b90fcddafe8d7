package inv.feature.tradingtime.api.presentation.model

/**
 * Where the trading day stands for the trading-time banner. The banner picks its look by ordinal,
 * so the order is: no trades yet (more than a day, more than 30 minutes), start soon, between the
 * sessions, trading, afternoon close soon, evening session, evening close soon.
 */
enum class TradeState {
    AFTERNOON_START_MORE_THAN_DAY,
    AFTERNOON_START_MORE_THAN_THIRTY_MINUTES,
    AFTERNOON_START_LESS_THAN_THIRTY_MINUTES,
    BETWEEN_AFTERNOON_AND_EVENING,
    TRADINGS,
    AFTERNOON_FINISH_LESS_THAN_THIRTY_MINUTES,
    EVENING_FINISH_MORE_THAN_THIRTY_MINUTES,
    EVENING_FINISH_LESS_THAN_THIRTY_MINUTES
}
