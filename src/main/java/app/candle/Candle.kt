package app.candle

import inv.feature.instrument.overview.domain.model.CandleGranularity
import java.math.BigDecimal
import java.time.ZonedDateTime

/**
 * One OHLC bar spanning candleStart to candleEnd at the given granularity.
 */
data class Candle2(
    val low: BigDecimal,
    val high: BigDecimal,
    val open: BigDecimal,
    val close: BigDecimal,
    val candleStart: ZonedDateTime,
    val candleEnd: ZonedDateTime,
    val granularity: CandleGranularity
)
