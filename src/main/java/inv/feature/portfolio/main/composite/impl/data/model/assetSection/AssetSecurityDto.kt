package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetSecurityDto(
    @Json(name = "ticker")
    val ticker: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "logo")
    val logo: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "industry")
    val industry: String,
    @Json(name = "values")
    val values: List<AssetSecuritiesValueDto>?,
    @Json(name = "quantity")
    val quantity: BigDecimal,
    @Json(name = "currentPrice")
    val currentPrice: BigDecimal?,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "classCode")
    val classCode: String?,
    @Json(name = "isActiveForTrade")
    val isActiveForTrade: Boolean,
    @Json(name = "market")
    val market: String,
    @Json(name = "profits")
    val profits: List<AssetProfitDto>?,
    @Json(name = "beforeMaturityDay")
    val beforeMaturityDay: String?,
    @Json(name = "errors")
    val errors: List<AssetErrorDto>?,
)
