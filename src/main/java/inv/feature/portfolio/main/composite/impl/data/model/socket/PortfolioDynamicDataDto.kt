/*
 * Carries the required list of portfolio items from the JSON key portfolioElements, plus optional
 * content data for the current element.
 */
package inv.feature.portfolio.main.composite.impl.data.model.socket

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class PortfolioDynamicDataDto(
    @Json(name = "portfolioElements") val items: List<PortfolioItemDto>,
    @Json(name = "currentElementData") val currentPortfolioItemContentData: PortfolioItemContentDataDto?,
)
