/*
 * Holds one account entry of an asset section as decoded from JSON: number and name are required,
 * while the share, value, profit and error lists may be absent.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class AssetAccountDto(
    @Json(name = "number")
    val number: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "part")
    val part: BigDecimal?,
    @Json(name = "values")
    val groupValue: List<AssetCommonValueDto>?,
    @Json(name = "profits")
    val profits: List<AssetProfitDto>?,
    @Json(name = "errors")
    val errors: List<AssetErrorDto>?,
)
