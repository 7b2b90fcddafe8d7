/*
 * Carries one product's market quote, with its identity, bid, offer, last and close prices, face
 * value and yields. The redemption period, currency, logo, qualification flag and survey code may
 * be absent.
 */
package market.models

import java.math.BigDecimal
import java.time.Period
import java.util.Currency

data class ProductMarketData(
	val ticker: String,
	val classCode: String,
	val mainType: String,
	val name: String,
	val daysToRedemption: Period?,
	val bid: BigDecimal,
	val offer: BigDecimal,
	val lastPrice: BigDecimal,
	val closePrice: BigDecimal,
	val currency: Currency?,
	val bondFaceValue: BigDecimal,
	val yieldPcnt: BigDecimal?,
	val yieldToOfferPcnt: BigDecimal?,
	val logoUrlSmall: String?,
	val isQualified: Boolean?,
	val surveyCode: String?
)
