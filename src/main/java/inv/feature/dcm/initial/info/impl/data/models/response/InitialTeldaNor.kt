/*
 * Models one bond entry from the bonds list. Nullable properties default to null and may be
 * missing from the JSON, while every non-null one must be present. Revenue bounds, coupon bounds
 * and prices use BigDecimal to keep decimal values exact. The end date and circulation period stay
 * as unparsed strings.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * testId is an Int, so a fractional or out-of-range number in that field cannot be read into it.
 */
@JsonClass(generateAdapter = true)
data class InitialTeldaNor(
    @Json(name = "id")
    val id: String,
    @Json(name = "logoUrlSmall")
    val logoUrlSmall: String? = null,
    @Json(name = "issuerShortName")
    val issuerShortName: String,
    @Json(name = "bondShortName")
    val bondShortName: String,
    @Json(name = "circulationPeriodText")
    val circulationPeriodText: String,
    @Json(name = "isAvailableForUnqualifiedUser")
    val isAvailableForUnqualifiedUser: Boolean,
    @Json(name = "testId")
    val testId: Int? = null,
    @Json(name = "revenueLowerBound")
    val revenueLowerBound: BigDecimal? = null,
    @Json(name = "revenueUpperBound")
    val revenueUpperBound: BigDecimal,
    @Json(name = "offeringCouponLowerBound")
    val offeringCouponLowerBound: BigDecimal? = null,
    @Json(name = "offeringCouponUpperBound")
    val offeringCouponUpperBound: BigDecimal,
    @Json(name = "offeringPriceInCash")
    val offeringPriceInCash: BigDecimal,
    @Json(name = "offeringPriceInCashMin")
    val offeringPriceInCashMin: BigDecimal? = null,
    @Json(name = "offeringPriceCurrencyCode")
    val offeringPriceCurrencyCode: String,
    @Json(name = "orderRegistrationEndDate")
    val orderRegistrationEndDate: String,
)
