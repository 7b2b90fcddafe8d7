/*
 * Moshi model of a time range whose startTime and endTime are both required strings.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TimeRange(
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "endTime")
    val endTime: String,
)
