/*
 * Describes a filter-category section by id, type string, content and container, and exposes the
 * container both through the overridden property and through container(), which returns that same
 * property value.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterCategorySection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: FilterCategoryContent,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {
    fun container(): CompositeContainer<*> {
        return container
    }
}
