package inv.feature.feed.composite.api.composite.model

import pg.JsonName
import pg.h_2

/**
 * Only videoUrl is required; the other three fields may be absent or null.
 */
@h_2(generateAdapter = true)
data class Video(
    @JsonName(name = "coverUrl")
    val coverUrl: String?,
    @JsonName(name = "duration")
    val duration: Text?,
    @JsonName(name = "title")
    val title: Text?,
    @JsonName(name = "videoUrl")
    val videoUrl: String
)
