/*
 * Flat immutable record that combines an instrument's identity, prices, bond figures and company
 * details in one value, with amounts and percentages held as BigDecimal to avoid binary rounding.
 */
package app.instrument4

import java.math.BigDecimal
import java.time.Period
import java.util.Currency

/**
 * Only daysToRedemption, currency and isQualified accept null; every other field must be supplied.
 */
data class MarketData(
    val ticker: String,
    val classCode: String,
    val exchange: String,
    val mainType: String,
    val typeName: String,
    val name: String,
    val asset: String,
    val daysToRedemption: Period?,
    val couponType: String,
    val bid: BigDecimal,
    val offer: BigDecimal,
    val lastPrice: BigDecimal,
    val closePrice: BigDecimal,
    val currency: Currency?,
    val bondFaceValue: BigDecimal,
    val yieldPcnt: BigDecimal,
    val yieldToOfferPcnt: BigDecimal,
    val logoUrlSmall: String,
    val basicName: String,
    val officialName: String,
    val sectorName: String,
    val ruCountryName: String,
    val isQualified: Boolean?,
    val surveyCode: String
)
