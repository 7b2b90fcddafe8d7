package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import json.JsonClass
import json.JsonName

/**
 * Only number and name are non-null, so a payload without them cannot be built. The JSON key
 * "values" lands in groupValue.
 */
@JsonClass(generateAdapter = true)
internal data class AssetAccountDto(
    @JsonName(name = "number")
    val number: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "part")
    val part: BigDecimal?,
    @JsonName(name = "values")
    val groupValue: List<AssetCommonValueDto>?,
    @JsonName(name = "profits")
    val profits: List<AssetProfitDto>?,
    @JsonName(name = "errors")
    val errors: List<AssetErrorDto>?,
)
