/*
 * Holds two optional lists of currency amounts, initial margin and current position, read from
 * JSON keys of the same names.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FortsMoneyLimitsDto(
    @Json(name = "initialMargin") val initialMargin: List<FortsValueDto>?,
    @Json(name = "currentPos") val currentPos: List<FortsValueDto>?,
)
