/*
 * Holds one asset-type group of an asset section as decoded from JSON, with the same layout as the
 * industry group but keyed by type and typeName, which are required, while every share and list
 * may be absent.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class AssetByTypeDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "typeName")
    val typeName: String,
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
