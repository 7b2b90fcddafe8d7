package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import app.json2.ParametrizedComponent
import inv.parser.adapter.AddBaseUrl
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The JSON key "securityName" maps to melteNorCardName. couponId and reference may be absent or
 * null; every other field is required. logoUrlSmall is read with the AddBaseUrl qualifier.
 */
@JsonClass(generateAdapter = true)
data class MelteNorCardResponse(
    @Json(name = "securityName")
    val melteNorCardName: String,

    @Json(name = "corporateActionType")
    val corporateActionType: String,

    @Json(name = "couponId")
    val couponId: String?,

    @Json(name = "isin")
    val isin: String,

    @AddBaseUrl
    @Json(name = "logoUrlSmall")
    val logoUrlSmall: String,

    @Json(name = "minPaymentDate")
    val minPaymentDate: ParametrizedComponent,

    @Json(name = "paymentField")
    val paymentField: List<ParametrizedComponent>,

    @Json(name = "reference")
    val reference: String?
)
