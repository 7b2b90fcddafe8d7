package app.analytics.events

import inv.network.entity.enums.OrderType
import ru.melrano.sberinvestor.market.doman.analytics.ErrorCode

/**
 * A failed buy or sell step, as InstrumentAnalytics.onNextClickError reports it.
 */
data class OperationErrorEvent(
    @JvmField val isBuy: Boolean,
    @JvmField val instrumentType: String,
    @JvmField val isin: String,
    @JvmField val orderType: OrderType,
    @JvmField val errorCode: ErrorCode
)
