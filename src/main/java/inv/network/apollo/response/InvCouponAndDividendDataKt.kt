/*
 * Converts an instruments query item into the app's coupon-and-dividend model, replacing nulls
 * with empty strings, zero, -1 or false. The result can then be cut down to a short instrument
 * key.
 */
package inv.network.apollo.response

import inv.network.apollo.InstrumentsQuery
import inv.network.entity.instrument.InstrumentShort

import java.math.BigDecimal

/**
 * Null entries in the coupon and dividend lists are dropped before mapping. For example,
 * couponData [a, null] gives one InvCouponData, and a null list gives an empty list.
 */
fun InstrumentsQuery.Instrument.toInstrumentApp() : InvCouponAndDividendData {
    return InvCouponAndDividendData(
        id = id,
        exchange = exchange ?: "",
        classcode = classcode ?: "",
        settlementType = settlementType ?: "",
        ticker = ticker ?: "",
        name = name ?: "",
        isin = isin ?: "",
        lotSize = lotSize ?: 0,
        typeName = typeName ?: "",
        mainTypeName = mainTypeName ?: "",
        currency = currency ?: "",
        minStep = minStep ?: BigDecimal.ZERO,
        issuerId = issuerId ?: -1,
        isActiveForTrade = isActiveForTrade ?: false,
        isActive = isActive ?: false,
        asset = asset ?: "",
        couponData = couponData?.filterNotNull()?.map { it.toInvCouponData() } ?: emptyList(),
        dividendData = dividendData?.filterNotNull()?.map { it.toDividendData() } ?: emptyList()
    )
}

/**
 * Only ticker, classcode and exchange are copied, and each may be an empty string if the query
 * left it null.
 */
fun InvCouponAndDividendData.toInstrumentShort() : InstrumentShort {
    return InstrumentShort(
        ticker = ticker,
        classcode = classcode,
        exchange = exchange
    )
}
