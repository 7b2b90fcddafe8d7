/*
 * Holds the list of Video entries carried as the data of a video content item section.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Video
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class VideoContentItemContent(
    @Json(name = "videoFiles")
    val videoFiles: List<Video>
) : CompositeSection.SectionData
