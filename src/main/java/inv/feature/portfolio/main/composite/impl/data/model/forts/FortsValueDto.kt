package inv.feature.portfolio.main.composite.impl.data.model.forts

import json.JsonName
import json.JsonClass
import java.math.BigDecimal

/**
 * Both fields are required. The amount is a BigDecimal, so decimal digits stay exact.
 */
@JsonClass(generateAdapter = true)
public data class FortsValueDto(
    @JsonName(name = "currency") val currency: String,
    @JsonName(name = "value") val value: BigDecimal,
)
