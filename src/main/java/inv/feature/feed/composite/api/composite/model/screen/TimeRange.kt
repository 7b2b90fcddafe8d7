package inv.feature.feed.composite.api.composite.model.screen

import pg.JsonClass
import pg.JsonName

/**
 * Both times are required non-null strings; no format or ordering between them is checked.
 */
@JsonClass(generateAdapter = true)
data class TimeRange(
    @JsonName("startTime")
    val startTime: String,
    @JsonName("endTime")
    val endTime: String,
)
