/*
 * Models a feed section whose content is a MarkdownContentItemContent. It exposes id, a type
 * string and a container through CompositeSection under the JSON keys id, type, content and
 * container.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class MarkdownContentItemSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: MarkdownContentItemContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>
) : CompositeSection
