/*
 * Represents a composite feed section whose content is a VideoContentItemContent, along with its
 * numeric id, its type string and its container.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class VideoContentItemSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: VideoContentItemContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>
) : CompositeSection
