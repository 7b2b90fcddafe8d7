package inv.feature.portfolio.core.impl.data.model

import json.JsonClass
import json.JsonName

@JsonClass(generateAdapter = true)
data class RenameAgreementDto(
    @JsonName(name = "agreement_number")
    val agreementNumber: String,

    @JsonName(name = "agreement_name")
    val agreementName: String?
)
