/*
 * Maps coupon entries from two different query result types into the same InvCouponData, using
 * identical defaults: missing text becomes an empty string and a missing payment becomes zero.
 */
package inv.network.apollo.response

import inv.network.apollo.InstrumentsFullQuery
import inv.network.apollo.InstrumentsQuery

import java.math.BigDecimal

/**
 * couponRate is passed through without a default, so a missing rate stays null and can be told
 * apart from a zero rate.
 */
fun InstrumentsQuery.CouponDatum.toInvCouponData() : InvCouponData =
    InvCouponData(
        isin = isin ?: "",
        beginPeriod =  beginPeriod ?: "",
        endPeriod = endPeriod ?: "",
        payDate = payDate ?: "",
        payPerBond = payPerBond ?: BigDecimal.ZERO,
        couponRate = couponRate
    )

fun InstrumentsFullQuery.CouponDatum.toInvCouponData() : InvCouponData =
    InvCouponData(
        isin = isin ?: "",
        beginPeriod =  beginPeriod ?: "",
        endPeriod = endPeriod ?: "",
        payDate = payDate ?: "",
        payPerBond = payPerBond ?: BigDecimal.ZERO,
        couponRate = couponRate
    )
