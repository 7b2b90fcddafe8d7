package inv.feature.obbebex.detail.impl.data.model.portfolio

import jsoncore.JsonClass
import jsoncore.JsonName

@JsonClass(
    generateAdapter = true
)
/**
 * Both fields default to null, so JSON missing either key still parses.
 */
data class PortfolioObbeBexRequest(
    @JsonName(name = "number") val number: String? = null,
    @JsonName(name = "type") val type: String? = null
)
