/*
 * Describes a portfolio item entry: its type, an optional agreement number under the key number,
 * and whether it is current. PortfolioItemDtoJsonAdapter parses and writes it.
 */
package inv.feature.portfolio.main.composite.impl.data.model.socket

import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PortfolioItemDto(
    @Json(name = "type") val type: PortfolioItemTypeDto,
    @Json(name = "number") val agreementNumber: String?,
    @Json(name = "current") val isCurrent: Boolean,
)
