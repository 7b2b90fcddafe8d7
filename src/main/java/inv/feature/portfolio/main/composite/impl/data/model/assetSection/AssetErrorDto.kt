package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import inv.feature.portfolio.main.composite.impl.data.model.ErrorPropertyDto
import inv.feature.portfolio.main.composite.impl.data.model.ErrorTypeDto
import pg.JsonModel
import pg.JsonName

/**
 * periodType is the only optional field. property, type and currency must all be present and
 * non-null.
 */
@JsonModel(generateAdapter = true)
internal data class AssetErrorDto(
    @JsonName(name = "property")
    val property: ErrorPropertyDto,
    @JsonName(name = "type")
    val type: ErrorTypeDto,
    @JsonName(name = "periodType")
    val periodType: String?,
    @JsonName(name = "currency")
    val currency: String,
)
