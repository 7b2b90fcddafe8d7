package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import pg.JsonModel
import pg.JsonName

/**
 * Both fields are required. Neither may be absent or null in JSON.
 */
@JsonModel(generateAdapter = true)
internal data class AssetCommonValueDto(
    @JsonName(name = "currency")
    val currency: String,
    @JsonName(name = "value")
    val value: BigDecimal,
)
