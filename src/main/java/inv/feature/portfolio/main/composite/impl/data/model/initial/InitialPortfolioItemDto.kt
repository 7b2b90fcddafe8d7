package inv.feature.portfolio.main.composite.impl.data.model.initial

import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import json.JsonName
import json.JsonClass

/**
 * "number" maps to agreementNumber, the only optional field. type and current are required.
 */
@JsonClass(generateAdapter = true)
public data class InitialPortfolioItemDto(
    @JsonName(name = "type") val type: PortfolioItemTypeDto,
    @JsonName(name = "number") val agreementNumber: String?,
    @JsonName(name = "current") val isCurrent: Boolean,
)
