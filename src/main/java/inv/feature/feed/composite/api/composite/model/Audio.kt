/*
 * JSON model of an audio item, with a required audio URL, an optional background image URL, and
 * duration and title as Text.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Audio(
    @Json(name = "audioUrl") val audioUrl: String,
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: String?,
    @Json(name = "duration") val duration: Text,
    @Json(name = "title") val title: Text
)
