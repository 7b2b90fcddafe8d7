package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import jsonapi.JsonClass
import jsonapi.JsonName

@JsonClass(generateAdapter = true)
data class AssetSecurityDto(
    @JsonName(name = "ticker")
    val ticker: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "logo")
    val logo: String,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "industry")
    val industry: String,
    @JsonName(name = "values")
    val values: List<AssetSecuritiesValueDto>?,
    @JsonName(name = "quantity")
    val quantity: BigDecimal,
    @JsonName(name = "currentPrice")
    val currentPrice: BigDecimal?,
    @JsonName(name = "currencyCode")
    val currencyCode: String,
    @JsonName(name = "classCode")
    val classCode: String?,
    @JsonName(name = "isActiveForTrade")
    val isActiveForTrade: Boolean,
    @JsonName(name = "market")
    val market: String,
    @JsonName(name = "profits")
    val profits: List<AssetProfitDto>?,
    @JsonName(name = "beforeMaturityDay")
    val beforeMaturityDay: String?,
    @JsonName(name = "errors")
    val errors: List<AssetErrorDto>?,
)
