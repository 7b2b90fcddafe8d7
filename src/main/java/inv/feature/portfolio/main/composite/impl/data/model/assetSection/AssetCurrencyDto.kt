package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import pg.JsonModel
import pg.JsonName

/**
 * The JSON key "values" fills value. values, exchangeRate and errors may be absent or null. All
 * other fields are required.
 */
@JsonModel(generateAdapter = true)
internal data class AssetCurrencyDto(
    @JsonName(name = "currencyCode")
    val currencyCode: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "logo")
    val logo: String,
    @JsonName(name = "values")
    val value: List<AssetCommonValueDto>?,
    @JsonName(name = "quantity")
    val quantity: BigDecimal,
    @JsonName(name = "exchangeRate")
    val exchangeRate: List<AssetCommonValueDto>?,
    @JsonName(name = "errors")
    val errors: List<AssetErrorDto>?,
)
