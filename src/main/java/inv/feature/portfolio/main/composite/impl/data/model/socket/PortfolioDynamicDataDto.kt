package inv.feature.portfolio.main.composite.impl.data.model.socket

import jsoncore.JsonClass
import jsoncore.JsonName

/**
 * JSON keys differ from property names: portfolioElements is items, currentElementData is
 * currentPortfolioItemContentData.
 */
@JsonClass(generateAdapter = true)
data class PortfolioDynamicDataDto(
    @JsonName(name = "portfolioElements") val items: List<PortfolioItemDto>,
    @JsonName(name = "currentElementData") val currentPortfolioItemContentData: PortfolioItemContentDataDto?,
)
