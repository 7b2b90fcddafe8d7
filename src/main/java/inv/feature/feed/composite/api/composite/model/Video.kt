/*
 * Video entry with a required playback URL and an optional cover URL, duration and title, the last
 * two held as Text.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "coverUrl")
    val coverUrl: String?,
    @Json(name = "duration")
    val duration: Text?,
    @Json(name = "title")
    val title: Text?,
    @Json(name = "videoUrl")
    val videoUrl: String
)
