package inv.network.entity.portfolio

import serialization.JsonClass
import serialization.JsonName
import java.math.BigDecimal
import java.time.Instant

/**
 * dealsAccruedInterest and totalSum fall back to zero when absent, so totalSum 0 can mean missing
 * or really zero.
 */
@JsonClass(generateAdapter = true)
data class OperationDeal(
    @JsonName(name = "id") val id: String,
    @JsonName(name = "exchange_trade_id") val exchangeTradeId: String?,
    @JsonName(name = "currency") val currency: String,
    @JsonName(name = "value_by_instrument_item") val valueByInstrumentItem: BigDecimal?,
    @JsonName(name = "instrument_count") val instrumentCount: Int?,
    @JsonName(name = "deals_accrued_interest") val dealsAccruedInterest: BigDecimal = BigDecimal.ZERO,
    @JsonName(name = "total_sum") val totalSum: BigDecimal = BigDecimal.ZERO,
    @JsonName(name = "time_happened") internal val timeHappenedInternal: Long,
) {
    /**
     * Stored at construction and taken as seconds, not milliseconds: 60 gives one minute after the
     * epoch. Only timeHappenedInternal is serialized.
     */
    val timeHappened: Instant = Instant.ofEpochSecond(timeHappenedInternal)
}
