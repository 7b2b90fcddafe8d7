package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetProfitDto(
    @Json(name = "periodType")
    val periodType: String,
    @Json(name = "relativeProfit")
    val relativeProfit: BigDecimal?,
    @Json(name = "absoluteProfits")
    val absoluteProfit: List<AssetCommonValueDto>?,
)
