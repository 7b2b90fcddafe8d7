/*
 * Holds one portfolio entry: its item type, an optional agreement number read from the number key,
 * and whether the entry is current.
 */
package inv.feature.portfolio.main.composite.impl.data.model.initial

import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InitialPortfolioItemDto(
    @Json(name = "type") val type: PortfolioItemTypeDto,
    @Json(name = "number") val agreementNumber: String?,
    @Json(name = "current") val isCurrent: Boolean,
)
