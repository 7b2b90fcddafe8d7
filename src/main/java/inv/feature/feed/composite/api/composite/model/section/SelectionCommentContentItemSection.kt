/*
 * A composite section whose payload is a SelectionCommentContentItemContent. The payload comes
 * from the JSON key content, while id, type and container map to keys of the same name.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class SelectionCommentContentItemSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: SelectionCommentContentItemContent,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
