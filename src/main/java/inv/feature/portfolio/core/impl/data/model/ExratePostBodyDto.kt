/*
 * Holds six required JSON fields: base and target currency strings, start and end times as Long, a
 * granularity string and an isAverage flag.
 */
package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ExratePostBodyDto(
    @Json(name = "baseCurrency") val baseCurrency: String,
    @Json(name = "endTime") val endTime: Long,
    @Json(name = "granularity") val granularity: String,
    @Json(name = "isAverage") val isAverage: Boolean,
    @Json(name = "startTime") val startTime: Long,
    @Json(name = "targetCurrency") val targetCurrency: String
)
