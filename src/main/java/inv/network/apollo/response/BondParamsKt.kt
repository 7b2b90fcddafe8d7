/*
 * Converts the generated InstrumentsFullQuery bond parameters into BondParams, replacing each null
 * with zero or an empty string.
 */
@file:JvmName("BondParamsKt")

package inv.network.apollo.response

import inv.network.apollo.InstrumentsFullQuery
import java.math.BigDecimal

/**
 * A date field is kept only when the query value is already a String; null or any other type
 * becomes an empty string.
 */
internal fun InstrumentsFullQuery.BondParams.toBondParams() = BondParams(
    accruedInt = this.accruedInt ?: BigDecimal.ZERO,
    couponPercent = this.couponPercent ?: BigDecimal.ZERO,
    couponValue = this.couponValue ?: BigDecimal.ZERO,
    couponPeriod = this.couponPeriod ?: 0,
    nextCoupon = (this.nextCoupon as? String) ?: "",
    offerDate = (this.offerDate as? String) ?: "",
    maturityDate = (this.maturityDate as? String) ?: "",
    couponType = this.couponType ?: "",
    couponTypeName = this.couponTypeName ?: "",
    tax = this.tax ?: BigDecimal.ZERO,
    daysToRedemption = this.daysToRedemption ?: 0,
)
