package inv.feature.portfolio.main.composite.impl.data.model.forts

import json.JsonName
import json.JsonClass

/**
 * Both lists are optional. An absent or null key yields null, not an empty list.
 */
@JsonClass(generateAdapter = true)
public data class FortsMoneyLimitsDto(
    @JsonName(name = "initialMargin") val initialMargin: List<FortsValueDto>?,
    @JsonName(name = "currentPos") val currentPos: List<FortsValueDto>?,
)
