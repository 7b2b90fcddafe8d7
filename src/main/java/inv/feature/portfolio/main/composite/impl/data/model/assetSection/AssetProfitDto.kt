package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import jsonapi.JsonClass
import jsonapi.JsonName

@JsonClass(generateAdapter = true)
data class AssetProfitDto(
    @JsonName(name = "periodType")
    val periodType: String,
    @JsonName(name = "relativeProfit")
    val relativeProfit: BigDecimal?,
    @JsonName(name = "absoluteProfits")
    val absoluteProfit: List<AssetCommonValueDto>?,
)
