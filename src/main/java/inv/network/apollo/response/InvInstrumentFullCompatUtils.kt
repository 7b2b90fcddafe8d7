/*
 * Converts an instrument from the older full-instrument query into the newer query's Instrument
 * type, then hands it to the newer query's mapping to get the app model InvInstrumentFull. Coupon,
 * dividend, company and bond records are each copied into their newer-query types by the
 * extensions below before the instrument is built. As a result, old and new query results both go
 * through one set of defaults. The old query has no survey code, so that field is set to null.
 */
package inv.network.apollo.response

import inv.network.apollo.InstrumentsFullOldQuery
import inv.network.apollo.InstrumentsFullQuery

fun InstrumentsFullOldQuery.Instrument.toInstrumentApp(): InvInstrumentFull {

    // Null list elements stay null here, because the newer mapping drops them with filterNotNull.
    // A null coupon or dividend list also stays null, and is later replaced by an empty list.
    val instrumentOld = InstrumentsFullQuery.Instrument(
        id = this.id,
        exchange = this.exchange,
        classcode = this.classcode,
        settlementType = this.settlementType,
        ticker = this.ticker,
        name = this.name,
        isin = this.isin,
        lotSize = this.lotSize,
        typeName = this.typeName,
        mainTypeName = this.mainTypeName,
        marketCode = this.marketCode,
        currency = this.currency,
        minStep = this.minStep,
        faceValue = this.faceValue,
        issuerId = this.issuerId,
        isActiveForTrade = this.isActiveForTrade,
        isActive = this.isActive,
        asset = this.asset,
        isPrimary = this.isPrimary,
        placementDate = this.placementDate,
        couponData = this.couponData?.map { it?.toInvCouponData() },
        dividendData = this.dividendData?.map { it?.toDividendData() },
        companyData = this.companyData?.toCompanyData(),
        bondParams = this.bondParams?.toBondParams(),
        isEveningSession = this.isEveningSession,
        isQualified = this.isQualified,
        surveyCode = null
    )
    // This calls InstrumentsFullQuery.Instrument.toInstrumentApp, which fills in the defaults.
    // Without this step the result would be a query type, not the app model.
    return instrumentOld.toInstrumentApp()
}

/**
 * Copies a coupon field for field without substituting anything. Missing values are only defaulted
 * further down the chain.
 */
fun InstrumentsFullOldQuery.CouponDatum.toInvCouponData(): InstrumentsFullQuery.CouponDatum {
    return InstrumentsFullQuery.CouponDatum(
        isin = this.isin,
        beginPeriod = this.beginPeriod,
        endPeriod = this.endPeriod,
        payDate = this.payDate,
        payPerBond = this.payPerBond,
        couponRate = this.couponRate,
    )
}

/**
 * Copies a dividend field for field. No defaults are applied at this stage.
 */
fun InstrumentsFullOldQuery.DividendDatum.toDividendData(): InstrumentsFullQuery.DividendDatum {
    return InstrumentsFullQuery.DividendDatum(
        isin = this.isin,
        declaredPayDateNominee = this.declaredPayDateNominee,
        declaredPayDate = this.declaredPayDate,
        periodShortName = this.periodShortName,
        listDividendDate = this.listDividendDate,
        payStock = this.payStock,
        dividendRate = this.dividendRate,
        dividendCurrency = this.dividendCurrency,
    )
}

/**
 * Copies the company fields into the newer query's type. Values, including nulls, are passed along
 * as they are.
 */
fun InstrumentsFullOldQuery.CompanyData.toCompanyData(): InstrumentsFullQuery.CompanyData {
    return InstrumentsFullQuery.CompanyData(
        basicName = this.basicName,
        sectorName = this.sectorName,
        logoUrl = this.logoUrl,
        ruCountryName = this.ruCountryName,
        enCountryName = this.enCountryName,
        logoUrlSmall = this.logoUrlSmall,
        url = this.url,
        ruDescription = this.ruDescription,
        enDescription = this.enDescription,
        ruShortName = this.ruShortName,
        enShortName = this.enShortName,
        officialName = this.officialName,
        regDate = this.regDate
    )
}

/**
 * Copies the bond parameters into the newer query's type. Nothing is converted or defaulted.
 */
fun InstrumentsFullOldQuery.BondParams.toBondParams(): InstrumentsFullQuery.BondParams {
    return InstrumentsFullQuery.BondParams(
        accruedInt = this.accruedInt,
        couponPercent = this.couponPercent,
        couponValue = this.couponValue,
        couponPeriod = this.couponPeriod,
        nextCoupon = this.nextCoupon,
        offerDate = this.offerDate,
        maturityDate = this.maturityDate,
        couponType = this.couponType,
        couponTypeName = this.couponTypeName,
        tax = this.tax,
        daysToRedemption = this.daysToRedemption
    )
}
