package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import jsonapi.JsonClass
import jsonapi.JsonName

@JsonClass(generateAdapter = true)
data class AssetSecuritiesValueDto(
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "currency")
    val currency: String,
    @JsonName(name = "value")
    val value: BigDecimal,
)
