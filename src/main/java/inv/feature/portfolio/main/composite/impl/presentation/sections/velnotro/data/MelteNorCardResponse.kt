package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import app.json2.ParametrizedComponent
import inv.parser.adapter.AddBaseUrl
import json.JsonClass
import json.JsonName

/**
 * The JSON key "securityName" maps to melteNorCardName. couponId and reference may be absent or
 * null; every other field is required. logoUrlSmall is read with the AddBaseUrl qualifier.
 */
@JsonClass(generateAdapter = true)
data class MelteNorCardResponse(
    @JsonName(name = "securityName")
    val melteNorCardName: String,

    @JsonName(name = "corporateActionType")
    val corporateActionType: String,

    @JsonName(name = "couponId")
    val couponId: String?,

    @JsonName(name = "isin")
    val isin: String,

    @AddBaseUrl
    @JsonName(name = "logoUrlSmall")
    val logoUrlSmall: String,

    @JsonName(name = "minPaymentDate")
    val minPaymentDate: ParametrizedComponent,

    @JsonName(name = "paymentField")
    val paymentField: List<ParametrizedComponent>,

    @JsonName(name = "reference")
    val reference: String?
)
