/*
 * Holds one industry group of an asset section as decoded from JSON: the industry code and name
 * are required, while the overall, long and short shares, their value lists, the profits and the
 * errors may all be absent.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class AssetByIndustryDto(
    @Json(name = "industry")
    val industry: String,
    @Json(name = "industryName")
    val industryName: String,
    @Json(name = "part")
    val part: BigDecimal?,
    @Json(name = "longPart")
    val longPart: BigDecimal?,
    @Json(name = "shortPart")
    val shortPart: BigDecimal?,
    @Json(name = "values")
    val groupValue: List<AssetCommonValueDto>?,
    @Json(name = "profits")
    val profits: List<AssetProfitDto>?,
    @Json(name = "longValues")
    val longValue: List<AssetCommonValueDto>?,
    @Json(name = "shortValues")
    val shortValue: List<AssetCommonValueDto>?,
    @Json(name = "errors")
    val errors: List<AssetErrorDto>?,
)
