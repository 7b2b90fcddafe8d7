/*
 * Converts the Apollo instrument query types into app models. Each missing scalar becomes an empty
 * string, zero or false, and each missing nested object becomes a default-constructed one.
 * surveyCode is the only value passed through unchanged.
 */
package inv.network.apollo.response

import inv.network.apollo.InstrumentsShortQuery
import java.math.BigDecimal

/**
 * The unnamed arguments must stay at their exact constructor positions, because Kotlin allows
 * mixing them with named ones only when the order matches. A null issuerId becomes an empty string
 * rather than the text "null".
 */
fun InstrumentsShortQuery.Instrument.toInstrumentApp() = InvInstrumentShort(
    id = id,
    exchange = exchange.orEmpty(),
    classcode.orEmpty(),
    settlementType.orEmpty(),
    ticker = ticker.orEmpty(),
    name = name.orEmpty(),
    isin = isin.orEmpty(),
    lotSize = lotSize ?: 0,
    typeName = typeName.orEmpty(),
    mainTypeName = mainTypeName.orEmpty(),
    currency = currency.orEmpty(),
    minStep = minStep ?: BigDecimal.ZERO,
    faceValue = faceValue ?: BigDecimal.ZERO,
    issuerId?.toString().orEmpty(),
    isActiveForTrade = isActiveForTrade ?: false,
    isActive = isActive ?: false,
    asset = asset.orEmpty(),
    marketCode.orEmpty(),
    isPrimary = isPrimary ?: false,
    placementDate = placementDate.orEmpty(),
    companyData?.toInvCompany() ?: InvCompany(),
    isQualified ?: false,
    bondParams = bondParams?.toBondParams() ?: BondParams(),
    surveyCode = surveyCode
)



/**
 * A missing daysToRedemption becomes 0, the same value as a real zero.
 */
fun InstrumentsShortQuery.BondParams.toBondParams() = BondParams(
    couponValue = couponValue ?: BigDecimal.ZERO,
    couponType = couponType.orEmpty(),
    daysToRedemption = daysToRedemption ?: 0
)
