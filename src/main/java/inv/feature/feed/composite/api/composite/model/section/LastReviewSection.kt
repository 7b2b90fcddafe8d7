/*
 * Models one feed section whose content is a LastReviewSectionContent. It fills CompositeSection
 * with an id, a type string and a container of any element type.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class LastReviewSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: LastReviewSectionContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>
) : CompositeSection
