package inv.feature.dcm.initial.info.impl.data.models.response

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IboDetailsResponseBody(

	@Json(name = "id")
	val id: String,

	@Json(name = "logoUrl")
	val logoUrl: String? = null,

	@Json(name = "issuerShortName")
	val issuerShortName: String,

	@Json(name = "bondSeries")
	val bondSeries: String,

	@Json(name = "orderRegistrationEndDateTime")
	val orderRegistrationEndDateTime: String,

	@Json(name = "orderPlacementStartDate")
	val orderPlacementStartDate: String,

	@Json(name = "revenueLowerBound")
	val revenueLowerBound: BigDecimal? = null,

	@Json(name = "revenueUpperBound")
	val revenueUpperBound: BigDecimal,

	@Json(name = "revenueHint")
	val revenueHint: String? = null,

	@Json(name = "offeringPriceCurrencyCode")
	val offeringPriceCurrencyCode: String,

	@Json(name = "offeringCouponLowerBound")
	val offeringCouponLowerBound: BigDecimal? = null,

	@Json(name = "offeringCouponUpperBound")
	val offeringCouponUpperBound: BigDecimal,

	@Json(name = "offeringPriceInPercent")
	val offeringPriceInPercent: BigDecimal,

	@Json(name = "offeringPriceInPercentMin")
	val offeringPriceInPercentMin: BigDecimal?,

	@Json(name = "offeringPriceHint")
	val offeringPriceHint: String? = null,

	@Json(name = "nominalValue")
	val nominalValue: BigDecimal,

	@Json(name = "nominalCurrencyCode")
	val nominalCurrencyCode: String,

	@Json(name = "paymentValue")
	val paymentValue: BigDecimal,

	@Json(name = "paymentCurrencyCode")
	val paymentCurrencyCode: String,

	@Json(name = "circulationPeriodText")
	val circulationPeriodText: String,

	@Json(name = "offeringCouponPeriod")
	val offeringCouponPeriod: String,

	@Json(name = "offeringCouponType")
	val offeringCouponType: String,

	@Json(name = "offeringCouponHint")
	val offeringCouponHint: String? = null,

	@Json(name = "commissionDefault")
	val commissionDefaultInPercent: BigDecimal?,

	@Json(name = "issuerAbout")
	val issuerAbout: String,

	@Json(name = "analyticLink")
	val analyticLink: String,

	@Json(name = "limitationOfLiability")
	val limitationOfLiability: String,

	@Json(name = "exchangeClassCode")
	val exchangeClassCode: String,

	@Json(name = "classCode")
	val classCode: String,

	@Json(name = "isin")
	val isin: String,

	@Json(name = "isAvailableForUnqualifiedUser")
	val isAvailableForUnqualifiedUser: Boolean,

	@Json(name = "testId")
	val testId: Int? = null,

	@Json(name = "minBondQty")
	val minBondQty: Int,

	@Json(name = "minPlacementAmount")
	val minPlacementAmount: BigDecimal
)
