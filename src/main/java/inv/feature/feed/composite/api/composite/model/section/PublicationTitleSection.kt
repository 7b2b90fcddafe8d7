/*
 * Holds one composite feed section: its numeric id, a type string, the PublicationTitleContent
 * read from the JSON key content, and a container of unspecified element type.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PublicationTitleSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: PublicationTitleContent,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
