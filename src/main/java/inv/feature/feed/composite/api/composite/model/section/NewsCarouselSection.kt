/*
 * Describes a news carousel section of a composite feed: an id, a type string, its carousel
 * content read from the JSON key "content", and its container.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import x41.CompositeContainer
import x41.CompositeSection

@JsonClass(generateAdapter = true)
public data class NewsCarouselSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") public val type: String,
    @Json(name = "content") override val data: NewsCarouselSectionContent,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
