/*
 * A composite section whose payload, read from the JSON key content, is a
 * SimilarPublicationsContent, alongside an id, a type string and a container.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class SimilarPublicationsSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: SimilarPublicationsContent,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
