package inv.feature.portfolio.main.composite.impl.data.model.obbebex

import jsoncore.JsonClass
import jsoncore.JsonName

/**
 * Both fields are required; parsing fails if either is absent or null.
 */
@JsonClass(generateAdapter = true)
data class ObbeBexAgreementDataDto(
    @JsonName(name = "agreementNumber") val agreementNumber: String,
    @JsonName(name = "marginStatus") val marginStatus: String,
)
