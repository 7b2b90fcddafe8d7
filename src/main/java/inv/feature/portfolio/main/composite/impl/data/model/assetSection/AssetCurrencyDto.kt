/*
 * Describes one currency entry. currencyCode, name, logo and quantity must be present and
 * non-null. The "values" list (stored as value), exchangeRate and errors may be absent or null.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetCurrencyDto(
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "logo")
    val logo: String,
    @Json(name = "values")
    val value: List<AssetCommonValueDto>?,
    @Json(name = "quantity")
    val quantity: BigDecimal,
    @Json(name = "exchangeRate")
    val exchangeRate: List<AssetCommonValueDto>?,
    @Json(name = "errors")
    val errors: List<AssetErrorDto>?,
)
