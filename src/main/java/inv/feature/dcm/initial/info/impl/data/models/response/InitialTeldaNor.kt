package inv.feature.dcm.initial.info.impl.data.models.response

import json.JsonClass
import json.JsonName
import java.math.BigDecimal

/**
 * Fields with a default may be absent from JSON, and the rest are required. BigDecimal keeps the
 * amounts decimal without binary rounding. orderRegistrationEndDate stays an unparsed string.
 */
@JsonClass(generateAdapter = true)
data class InitialTeldaNor(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "logoUrlSmall")
    val logoUrlSmall: String? = null,
    @JsonName(name = "issuerShortName")
    val issuerShortName: String,
    @JsonName(name = "bondShortName")
    val bondShortName: String,
    @JsonName(name = "circulationPeriodText")
    val circulationPeriodText: String,
    @JsonName(name = "isAvailableForUnqualifiedUser")
    val isAvailableForUnqualifiedUser: Boolean,
    @JsonName(name = "testId")
    val testId: Int? = null,
    @JsonName(name = "revenueLowerBound")
    val revenueLowerBound: BigDecimal? = null,
    @JsonName(name = "revenueUpperBound")
    val revenueUpperBound: BigDecimal,
    @JsonName(name = "offeringCouponLowerBound")
    val offeringCouponLowerBound: BigDecimal? = null,
    @JsonName(name = "offeringCouponUpperBound")
    val offeringCouponUpperBound: BigDecimal,
    @JsonName(name = "offeringPriceInCash")
    val offeringPriceInCash: BigDecimal,
    @JsonName(name = "offeringPriceInCashMin")
    val offeringPriceInCashMin: BigDecimal? = null,
    @JsonName(name = "offeringPriceCurrencyCode")
    val offeringPriceCurrencyCode: String,
    @JsonName(name = "orderRegistrationEndDate")
    val orderRegistrationEndDate: String,
)
