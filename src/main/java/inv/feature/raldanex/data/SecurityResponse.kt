package inv.feature.raldanex.data

import app.json2.ParametrizedComponent
import inv.parser.adapter.AddBaseUrl
import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * couponId, reference and state may be absent or null, and every other field is required.
 * logoUrlSmall carries the AddBaseUrl qualifier, so it is read through an adapter looked up with
 * that qualifier.
 */
@JsonClass(generateAdapter = true)
internal data class SecurityResponse(
    @JsonName(name = "corporateActionType")
    val corporateActionType: String,
    @JsonName(name = "couponId")
    val couponId: String?,
    @AddBaseUrl
    @JsonName(name = "logoUrlSmall")
    val logoUrlSmall: String,
    @JsonName(name = "paymentField")
    val paymentField: ParametrizedComponent,
    @JsonName(name = "reference")
    val reference: String?,
    @JsonName(name = "securityName")
    val securityName: String,
    @JsonName(name = "state")
    val state: ParametrizedComponent?,
    @JsonName(name = "isin")
    val isin: String,
    @JsonName(name = "totalSecuritiesQuantity")
    val totalSecuritiesQuantity: ParametrizedComponent,
)
