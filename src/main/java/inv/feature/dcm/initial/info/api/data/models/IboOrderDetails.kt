/*
 * Order details as received in JSON, with every property mapped under its own name. Money amounts
 * are BigDecimal, each beside a String currency code. Accrued interest, commission, their currency
 * codes, actualQuantity, couponRate, logoUrl, the hints, errorText and the cancellation and
 * execution dates are nullable. Dates, statuses and the order type stay raw strings, and this
 * class does no parsing.
 */
package inv.feature.dcm.initial.info.api.data.models

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class equality covers all 29 properties and uses BigDecimal.equals, so amounts of 1.0 and
 * 1.00 make two instances unequal.
 */
@JsonClass(generateAdapter = true)
data class IboOrderDetails(
    @Json(name = "orderStatus")
    val orderStatus: String,

    @Json(name = "orderId")
    val orderId: String,

    @Json(name = "bondSeries")
    val bondSeries: String,

    @Json(name = "logoUrl")
    val logoUrl: String?,

    @Json(name = "issuerShortName")
    val issuerShortName: String,

    @Json(name = "investmentValue")
    val investmentValue: BigDecimal,

    @Json(name = "investmentValueCurrencyCode")
    val investmentValueCurrencyCode: String,

    @Json(name = "nominalValue")
    val nominalValue: BigDecimal,

    @Json(name = "nominalCurrencyCode")
    val nominalCurrencyCode: String,

    @Json(name = "paymentValue")
    val paymentValue: BigDecimal,

    @Json(name = "paymentCurrencyCode")
    val paymentCurrencyCode: String,

    @Json(name = "accruedInterest")
    val accruedInterest: BigDecimal?,

    @Json(name = "accruedInterestCurrencyCode")
    val accruedInterestCurrencyCode: String?,

    @Json(name = "commissionAmount")
    val commissionAmount: BigDecimal?,

    @Json(name = "commissionCurrencyCode")
    val commissionCurrencyCode: String?,

    @Json(name = "offeringPriceInPercent")
    val offeringPriceInPercent: BigDecimal,

    @Json(name = "desiredQuantity")
    val desiredQuantity: Int,

    @Json(name = "actualQuantity")
    val actualQuantity: Int?,

    @Json(name = "couponRate")
    val couponRate: BigDecimal?,

    @Json(name = "clientAccount")
    val clientAccount: String,

    @Json(name = "isin")
    val isin: String,

    @Json(name = "commissionHint")
    val commissionHint: String?,

    @Json(name = "creationDate")
    val creationDate: String,

    @Json(name = "cancellationDate")
    val cancellationDate: String?,

    @Json(name = "executionDate")
    val executionDate: String?,

    @Json(name = "errorText")
    val errorText: String?,

    @Json(name = "orderType")
    val orderType: String,

    @Json(name = "offeringPriceHint")
    val offeringPriceHint: String?,

    @Json(name = "isPossibleToCancel")
    val isPossibleToCancel: Boolean,
)
