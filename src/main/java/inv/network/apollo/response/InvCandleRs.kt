/*
 * Converts candle items from the regular and guest candle queries into one shared candle type, so
 * callers treat both sources alike. Prices and volume are copied unchanged, while the start and
 * end times arrive as ISO-8601 text with an offset and are parsed here.
 */
package inv.network.apollo.response

import inv.network.apollo.CandlesQuery
import inv.network.apollo.GuestCandlesQuery
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

data class InvCandleRs(
    val low: BigDecimal,
    val high: BigDecimal,
    val open: BigDecimal,
    val close: BigDecimal,
    val volume: Long,
    val candleStart: OffsetDateTime,
    val candleEnd: OffsetDateTime,
)

fun CandlesQuery.Candle.toInstrumentApp() = InvCandleRs(
    low        = low,
    high       = high,
    open       = open,
    close      = close,
    volume     = volume,
    candleStart = OffsetDateTime.parse(candleStart, DateTimeFormatter.ISO_OFFSET_DATE_TIME),
    candleEnd   = OffsetDateTime.parse(candleEnd,   DateTimeFormatter.ISO_OFFSET_DATE_TIME)
)

fun GuestCandlesQuery.Candle.toInstrumentApp() = InvCandleRs(
    low        = low,
    high       = high,
    open       = open,
    close      = close,
    volume     = volume,
    candleStart = OffsetDateTime.parse(candleStart, DateTimeFormatter.ISO_OFFSET_DATE_TIME),
    candleEnd   = OffsetDateTime.parse(candleEnd,   DateTimeFormatter.ISO_OFFSET_DATE_TIME)
)
