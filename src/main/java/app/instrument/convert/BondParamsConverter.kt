/*
 * Converts a BondParams2 query result into BondDetails field by field. Null amounts become zero,
 * null day counts become Period.ZERO and null texts become empty strings. Every date goes through
 * parseInstrumentDate.
 */
package app.instrument.convert

import app.instrument4.InstrumentDetail
import converter.Converter
import inv.feature.instrument.data.impl.data.InstrumentDetailQuery
import java.math.BigDecimal
import java.time.Period

/**
 * Maps a bond's parameters. Periods come as day counts; absent values take the defaults of
 * [InstrumentDetail.BondDetails].
 */
class BondParamsConverter : Converter<InstrumentDetailQuery.BondParams2, InstrumentDetail.BondDetails>() {
    /**
     * couponPeriod and daysToRedemption turn a day count into a days-only Period, so 182 becomes
     * P182D. The tax value fills couponTypeNameSuffix.
     */
    override fun convert(value: InstrumentDetailQuery.BondParams2): InstrumentDetail.BondDetails =
        InstrumentDetail.BondDetails(
            accruedInt = value.accruedInt ?: BigDecimal.ZERO,
            couponPercent = value.couponPercent ?: BigDecimal.ZERO,
            couponValue = value.couponValue ?: BigDecimal.ZERO,
            couponPeriod = value.couponPeriod?.let { Period.ofDays(it) } ?: Period.ZERO,
            nextCoupon = parseInstrumentDate(value.nextCoupon),
            offerDate = parseInstrumentDate(value.offerDate),
            maturityDate = parseInstrumentDate(value.maturityDate),
            couponType = value.couponType ?: "",
            couponTypeName = value.couponTypeName ?: "",
            couponTypeNameSuffix = value.tax ?: BigDecimal.ZERO,
            daysToRedemption = value.daysToRedemption?.let { Period.ofDays(it) } ?: Period.ZERO,
            issueDate = parseInstrumentDate(value.issueDate),
            buybackDate = parseInstrumentDate(value.buybackDate),
            bondStructuralParam = value.bondStructuralParam ?: "",
        )
}
