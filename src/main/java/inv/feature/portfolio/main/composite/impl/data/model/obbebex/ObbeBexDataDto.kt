package inv.feature.portfolio.main.composite.impl.data.model.obbebex

import jsoncore.JsonClass
import jsoncore.JsonName

/**
 * Only totalMarginStatus is required; agreements may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ObbeBexDataDto(
    @JsonName(name = "totalMarginStatus") val totalMarginStatus: String,
    @JsonName(name = "agreements") val agreements: List<ObbeBexAgreementDataDto>?,
)
