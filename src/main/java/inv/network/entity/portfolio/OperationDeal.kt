/*
 * Deal record read from JSON through Moshi, mapping snake_case keys to properties. Accrued
 * interest and total sum fall back to zero when their keys are absent. The raw epoch timestamp is
 * also exposed as an Instant.
 */
package inv.network.entity.portfolio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal
import java.time.Instant

@JsonClass(generateAdapter = true)
data class OperationDeal(
    @Json(name = "id") val id: String,
    @Json(name = "exchange_trade_id") val exchangeTradeId: String?,
    @Json(name = "currency") val currency: String,
    @Json(name = "value_by_instrument_item") val valueByInstrumentItem: BigDecimal?,
    @Json(name = "instrument_count") val instrumentCount: Int?,
    @Json(name = "deals_accrued_interest") val dealsAccruedInterest: BigDecimal = BigDecimal.ZERO,
    @Json(name = "total_sum") val totalSum: BigDecimal = BigDecimal.ZERO,
    @Json(name = "time_happened") internal val timeHappenedInternal: Long,
) {
    /**
     * Computed once at construction, reading the raw value as seconds rather than milliseconds, so
     * 60 maps to one minute past the epoch.
     */
    val timeHappened: Instant = Instant.ofEpochSecond(timeHappenedInternal)
}
