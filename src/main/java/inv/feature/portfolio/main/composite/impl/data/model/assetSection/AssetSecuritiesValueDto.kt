package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetSecuritiesValueDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "value")
    val value: BigDecimal,
)
