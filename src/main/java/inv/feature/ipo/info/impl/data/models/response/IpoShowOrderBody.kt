/*
 * Holds the response body for one IPO order as Moshi decodes it: status and identifiers, amounts
 * with their currency codes, quantities, dates kept as raw strings, and a flag for whether the
 * order can be cancelled. Moshi builds it through the generated IpoShowOrderBodyJsonAdapter. That
 * adapter maps each JSON key to a constructor parameter and rejects a missing or null value for
 * every non-nullable property.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class IpoShowOrderBody(
    @Json(name = "orderStatus")
    val orderStatus: String,

    @Json(name = "orderId")
    val orderId: String,

    @Json(name = "logoUrlSmall")
    val logoUrlSmall: String?,

    @Json(name = "issuerShortName")
    val issuerShortName: String,

    @Json(name = "investmentValue")
    val investmentValue: BigDecimal,

    @Json(name = "investmentValueCurrencyCode")
    val investmentValueCurrencyCode: String,

    @Json(name = "paymentValue")
    val paymentValue: BigDecimal?,

    @Json(name = "paymentCurrencyCode")
    val paymentCurrencyCode: String,

    @Json(name = "commissionAmount")
    val commissionAmount: BigDecimal,

    @Json(name = "commissionCurrencyCode")
    val commissionCurrencyCode: String,

    @Json(name = "desiredQuantityHint")
    val desiredQuantityHint: String?,

    @Json(name = "desiredQuantity")
    val desiredQuantity: Int?,

    @Json(name = "actualQuantity")
    val actualQuantity: Int?,

    @Json(name = "clientAccount")
    val clientAccount: String,

    @Json(name = "isin")
    val isin: String,

    @Json(name = "commissionHint")
    val commissionHint: String,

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

    @Json(name = "ticker")
    val ticker: String,

    @Json(name = "pricePlaceMin")
    val minPrice: BigDecimal?,

    @Json(name = "pricePlaceMax")
    val maxPrice: BigDecimal?,

    @Json(name = "currency")
    val currency: String,

    @Json(name = "typeClassification")
    val type: String,

    @Json(name = "endRegistration")
    val endRegistration: String?,

    @Json(name = "isPossibleCancel")
    val isPossibleCancel: Boolean,
)
