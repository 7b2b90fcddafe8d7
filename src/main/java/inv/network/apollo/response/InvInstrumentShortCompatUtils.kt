/*
 * Lets responses from the old instruments query produce the same `InvInstrumentShort` as the
 * current query. Each instrument is rebuilt as a current-query instrument, then passed through
 * that type's own `toInstrumentApp`. Missing nested company or bond data stays null.
 */
package inv.network.apollo.response

import inv.network.apollo.InstrumentsShortOldQuery
import inv.network.apollo.InstrumentsShortQuery

/**
 * Only coupon value, days to redemption and coupon type are carried over from the old bond
 * parameters.
 */
private fun InstrumentsShortOldQuery.BondParams.toBondParams() =
    InstrumentsShortQuery.BondParams(couponValue, daysToRedemption, couponType)

private fun InstrumentsShortOldQuery.CompanyData.toCompanyData() =
    InstrumentsShortQuery.CompanyData(basicName, sectorName, logoUrl, logoUrlSmall, url, ruShortName)

/**
 * Arguments are positional, so their order must match the current `Instrument` constructor; the
 * literal null fills the slot after `isQualified`.
 */
fun InstrumentsShortOldQuery.Instrument.toInstrumentApp(): InvInstrumentShort =
    InstrumentsShortQuery.Instrument(
        id,
        exchange,
        classcode,
        settlementType,
        ticker,
        name,
        isin,
        lotSize,
        typeName,
        mainTypeName,
        marketCode,
        currency,
        minStep,
        faceValue,
        issuerId,
        isActiveForTrade,
        isActive,
        asset,
        isPrimary,
        placementDate,
        isEveningSession,
        isQualified,
        null,
        companyData?.toCompanyData(),
        bondParams?.toBondParams(),
    ).toInstrumentApp()
