package moodstate

import inv.feature.market.main.composite.domain.model.dynamic.TradingState

/**
 * The trading state and the time left, in milliseconds, until it changes.
 */
data class TradingStatus(
    val state: TradingState,
    val timeLeft: Long,
) {
    /** No trading now: the market waits for the next session. */
    val isClosed: Boolean
        get() = state == TradingState.NO_TRADING
}
