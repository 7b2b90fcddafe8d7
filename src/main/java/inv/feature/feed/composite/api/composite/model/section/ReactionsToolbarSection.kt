/*
 * Holds one composite feed section whose content key carries a ReactionsToolbarContent, along with
 * its id, a type string and a container of unspecified element type.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReactionsToolbarSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: ReactionsToolbarContent,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
