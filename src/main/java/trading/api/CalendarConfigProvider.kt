package trading.api

import inv.library.config.api.domain.model.OperationType
import inv.library.config.api.domain.model.TradingTimeType
import inv.library.config.api.domain.model.WorkingStatus

/**
 * Tells whether an operation can be made now, from the trading calendar of the config.
 */
interface CalendarConfigProvider {

    /**
     * The status for the operation on the given market and asset, or null when no config covers it.
     */
    fun getAvailability(
        operationType: OperationType,
        market: String?,
        asset: String?,
        tradingTimeType: TradingTimeType,
        isOtc: Boolean,
    ): WorkingStatus?

    fun getAvailabilityByOperation(operationType: OperationType, tradingTimeType: TradingTimeType): WorkingStatus
}
