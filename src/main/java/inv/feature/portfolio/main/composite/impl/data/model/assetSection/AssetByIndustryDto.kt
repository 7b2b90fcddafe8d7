package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import json.JsonClass
import json.JsonName

/**
 * industry and industryName are required. The parts and lists are optional. The keys "values",
 * "longValues" and "shortValues" map to groupValue, longValue and shortValue.
 */
@JsonClass(generateAdapter = true)
internal data class AssetByIndustryDto(
    @JsonName(name = "industry")
    val industry: String,
    @JsonName(name = "industryName")
    val industryName: String,
    @JsonName(name = "part")
    val part: BigDecimal?,
    @JsonName(name = "longPart")
    val longPart: BigDecimal?,
    @JsonName(name = "shortPart")
    val shortPart: BigDecimal?,
    @JsonName(name = "values")
    val groupValue: List<AssetCommonValueDto>?,
    @JsonName(name = "profits")
    val profits: List<AssetProfitDto>?,
    @JsonName(name = "longValues")
    val longValue: List<AssetCommonValueDto>?,
    @JsonName(name = "shortValues")
    val shortValue: List<AssetCommonValueDto>?,
    @JsonName(name = "errors")
    val errors: List<AssetErrorDto>?,
)
