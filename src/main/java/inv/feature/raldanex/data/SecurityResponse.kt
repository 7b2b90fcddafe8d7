/*
 * Carries the details of one security as read from JSON, including three nested
 * ParametrizedComponent values.
 */
package inv.feature.raldanex.data

import app.json2.ParametrizedComponent
import inv.parser.adapter.AddBaseUrl
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SecurityResponse(
    @Json(name = "corporateActionType")
    val corporateActionType: String,
    @Json(name = "couponId")
    val couponId: String?,
    @AddBaseUrl
    @Json(name = "logoUrlSmall")
    val logoUrlSmall: String,
    @Json(name = "paymentField")
    val paymentField: ParametrizedComponent,
    @Json(name = "reference")
    val reference: String?,
    @Json(name = "securityName")
    val securityName: String,
    @Json(name = "state")
    val state: ParametrizedComponent?,
    @Json(name = "isin")
    val isin: String,
    @Json(name = "totalSecuritiesQuantity")
    val totalSecuritiesQuantity: ParametrizedComponent,
)
