package inv.feature.portfolio.core.impl.data.model

import json.JsonClass
import json.JsonName

/**
 * All six fields are required; decoding fails on a body missing any of them or holding null.
 */
@JsonClass(generateAdapter = true)
data class ExratePostBodyDto(
    @JsonName(name = "baseCurrency") val baseCurrency: String,
    @JsonName(name = "endTime") val endTime: Long,
    @JsonName(name = "granularity") val granularity: String,
    @JsonName(name = "isAverage") val isAverage: Boolean,
    @JsonName(name = "startTime") val startTime: Long,
    @JsonName(name = "targetCurrency") val targetCurrency: String
)
