/*
 * Models a header section with an integer id, a type string, header content read from the JSON key
 * content into data, and a container of any element type.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import x41.CompositeContainer
import x41.CompositeSection

@JsonClass(generateAdapter = true)
data class HeaderContentItemSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: HeaderContentItemContent,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
