/*
 * Describes one break-content section: a numeric id, a type string, content stored in the data
 * property, and a container with any type argument.
 */
package inv.feature.feed.composite.api.composite.model.section

import compositemodel.CompositeContainer
import compositemodel.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generateAdapter makes Moshi use the generated BreakContentItemSectionJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class BreakContentItemSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: BreakContentItemContent,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
