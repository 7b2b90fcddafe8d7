/*
 * Pairs a Long timestamp with a BigDecimal value, read from the JSON keys timestamp and value.
 */
package inv.feature.portfolio.core.impl.data.model

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ExrateResponseDto(
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "value") val value: BigDecimal
)
