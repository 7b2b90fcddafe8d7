/*
 * Builds InvInstrumentFull from the newer full-instrument query and replaces most missing values
 * with fixed defaults: empty strings, zero, BigDecimal.ZERO, false, empty lists, or a
 * default-constructed company or bond object. The JvmName annotation sets the class name that Java
 * callers see for these functions.
 */
@file:JvmName("InvInstrumentFullKt")

package inv.network.apollo.response

import inv.network.apollo.InstrumentsFullQuery

import java.math.BigDecimal

fun InstrumentsFullQuery.Instrument.toInstrumentApp(): InvInstrumentFull {
    // Null elements are removed before conversion, so a coupon list of [a, null, b] gives two
    // entries. issuerId is turned into its string form. id and surveyCode are passed through
    // without a default.
    return InvInstrumentFull(
        id = this.id,
        exchange = this.exchange ?: "",
        classcode = this.classcode ?: "",
        settlementType = this.settlementType ?: "",
        ticker = this.ticker ?: "",
        name = this.name ?: "",
        isin = this.isin ?: "",
        lotSize = this.lotSize ?: 0,
        typeName = this.typeName ?: "",
        mainTypeName = this.mainTypeName ?: "",
        currency = this.currency ?: "",
        minStep = this.minStep ?: BigDecimal.ZERO,
        faceValue = this.faceValue ?: BigDecimal.ZERO,
        issuerId = this.issuerId?.toString() ?: "",
        isActiveForTrade = this.isActiveForTrade ?: false,
        isActive = this.isActive ?: false,
        asset = this.asset ?: "",
        marketCode = this.marketCode ?: "",
        isPrimary = this.isPrimary ?: false,
        placementDate = this.placementDate ?: "",
        couponData = this.couponData?.filterNotNull()
            ?.map { it.toInvCouponData() } ?: listOf(),
        dividendData = this.dividendData?.filterNotNull()
            ?.map { it.toDividendData() } ?: listOf(),
        companyData = this.companyData?.toInvCompany() ?: InvCompany(),
        bondParams = this.bondParams?.toBondParams() ?: BondParams(),
        isQualified = this.isQualified ?: false,
        surveyCode = this.surveyCode
    )
}
