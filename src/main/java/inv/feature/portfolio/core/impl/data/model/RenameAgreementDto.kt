package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RenameAgreementDto(
    @Json(name = "agreement_number")
    val agreementNumber: String,

    @Json(name = "agreement_name")
    val agreementName: String?
)
