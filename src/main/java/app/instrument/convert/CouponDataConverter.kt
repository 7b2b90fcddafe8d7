package app.instrument.convert

import app.instrument4.InstrumentDetail
import converter.Converter
import inv.feature.instrument.data.impl.data.InstrumentDetailQuery
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException

/**
 * Maps one coupon of a bond. Dates come as ISO text, with or without a time; other text reads as
 * no date.
 */
class CouponDataConverter : Converter<InstrumentDetailQuery.CouponDatum, InstrumentDetail.CouponDetails>() {
    override fun convert(value: InstrumentDetailQuery.CouponDatum): InstrumentDetail.CouponDetails =
        InstrumentDetail.CouponDetails(
            isin = value.isin ?: "",
            beginPeriod = parseInstrumentDate(value.beginPeriod),
            endPeriod = parseInstrumentDate(value.endPeriod),
            payDate = parseInstrumentDate(value.payDate),
            payPerBond = value.payPerBond ?: BigDecimal.ZERO,
            couponRate = value.couponRate ?: BigDecimal.ZERO,
        )
}

/** An ISO date-time, or an ISO date at the start of its day; null for anything else. */
internal fun parseInstrumentDate(value: Any?): LocalDateTime? {
    val text = value?.toString()?.takeIf { it.isNotBlank() } ?: return null
    return try {
        LocalDateTime.parse(text)
    } catch (e: DateTimeParseException) {
        try {
            LocalDate.parse(text.take(10)).atStartOfDay()
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
