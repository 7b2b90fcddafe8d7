/*
 * Pairs a section id, type string and container with AuthorContent, which the JSON carries under
 * the key content instead of data.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AuthorSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: AuthorContent,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
