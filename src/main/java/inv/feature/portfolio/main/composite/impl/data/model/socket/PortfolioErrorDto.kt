package inv.feature.portfolio.main.composite.impl.data.model.socket

import inv.feature.portfolio.main.composite.impl.data.model.ErrorPropertyDto
import inv.feature.portfolio.main.composite.impl.data.model.ErrorTypeDto
import jsoncore.JsonClass
import jsoncore.JsonName

/**
 * periodType is the only optional field; property, type and currency must each be present and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class PortfolioErrorDto(
    @JsonName(name = "property") val property: ErrorPropertyDto,
    @JsonName(name = "type") val errorType: ErrorTypeDto,
    @JsonName(name = "periodType") val periodType: String?,
    @JsonName(name = "currency") val currency: String,
)
