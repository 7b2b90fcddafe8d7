/*
 * Describes one security entry in a corporate-action JSON response. Moshi maps each JSON key to
 * the property with the same name.
 */
package inv.feature.raldanex.api.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json2.ParametrizedComponent
import inv.parser.adapter.AddBaseUrl

/**
 * Reading JSON fails unless logoUrlSmall and securityName are present and non-null. params falls
 * back to an empty map when the key is missing; the other fields may be null.
 */
@JsonClass(generateAdapter = true)
data class SecurityResponse(
    @Json(name = "corporateActionType")
    val corporateActionType: String?,
    @Json(name = "couponId")
    val couponId: String?,
    @Json(name = "deepLink")
    val deepLink: String?,
    @Json(name = "exDividendDate")
    val exDividendDate: String?,
    @Json(name = "isin")
    val isin: String?,
    @AddBaseUrl
    @Json(name = "logoUrlSmall")
    val logoUrlSmall: String,
    @Json(name = "minPaymentDate")
    val minPaymentDate: ParametrizedComponent?,
    @Json(name = "params")
    val params: Map<String, String> = emptyMap(),
    @Json(name = "paymentField")
    val paymentField: ParametrizedComponent?,
    @Json(name = "reference")
    val reference: String?,
    @Json(name = "securityName")
    val securityName: String,
    @Json(name = "state")
    val state: String?,
    @Json(name = "ticker")
    val ticker: String?,
    @Json(name = "totalSecuritiesQuantity")
    val totalSecuritiesQuantity: ParametrizedComponent?
)
