package inv.feature.obbebex.detail.impl.data.model.portfolio

import jsoncore.JsonClass
import jsoncore.JsonName

@JsonClass(
    generateAdapter = true
)
/**
 * No defaults, so every argument must be passed; JSON "marginStatus" maps to status.
 */
data class PortfolioObbeBexResponse(
    @JsonName(name = "agreementNumber") val agreementNumber: String?,
    @JsonName(name = "marginStatus") val status: String?,
    @JsonName(name = "totalMarginStatus") val totalMarginStatus: String?
)
