/*
 * Immutable candle: low, high, open and close prices over one interval of a given granularity.
 */
package app.candle

import inv.feature.instrument.overview.domain.model.CandleGranularity
import java.math.BigDecimal
import java.time.ZonedDateTime

data class Candle2(
    @JvmField
    val low: BigDecimal,
    @JvmField
    val high: BigDecimal,
    @JvmField
    val open: BigDecimal,
    @JvmField
    val close: BigDecimal,
    @JvmField
    val candleStart: ZonedDateTime,
    @JvmField
    val candleEnd: ZonedDateTime,
    @JvmField
    val granularity: CandleGranularity
)
