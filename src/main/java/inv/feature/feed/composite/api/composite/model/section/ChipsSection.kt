/*
 * Describes a chips section: an id, a type string, ChipsContent read from the JSON key content,
 * and a container, serialized through the generated adapter.
 */
package inv.feature.feed.composite.api.composite.model.section

import compositemodel.CompositeContainer
import compositemodel.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ChipsSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: ChipsContent,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
