/*
 * Turns one over-the-counter price from either price query into a flat candle, so it can be
 * handled like ordinary candle data.
 */
package inv.network.apollo.response

import inv.network.apollo.OtcPricesGuestQuery
import inv.network.apollo.OtcPricesQuery
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

fun OtcPricesQuery.Price.toInstrumentApp(): InvCandleRs {
    // Throws DateTimeParseException if updateTime has no offset, such as a local time without
    // +03:00.
    val instant = OffsetDateTime.parse(updateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    // Open, close, low and high all equal lastPrice and start equals end, so the candle has zero
    // range, zero duration and no volume.
    return InvCandleRs(
        open = lastPrice,
        close = lastPrice,
        low = lastPrice,
        high = lastPrice,
        volume = 0,
        candleStart = instant,
        candleEnd = instant
    )

}

fun OtcPricesGuestQuery.Price.toInstrumentApp(): InvCandleRs {
    val instant = OffsetDateTime.parse(updateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    return InvCandleRs(
        open = lastPrice,
        close = lastPrice,
        low = lastPrice,
        high = lastPrice,
        volume = 0,
        candleStart = instant,
        candleEnd = instant
    )

}
