/*
 * Composite section holding an order's status details: an id, a type string, a container, and
 * content whose Data wraps the list of details.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class OrderStatusDetailsSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {
    /**
     * Data is the object read from the JSON key "content".
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "details") val details: List<OrderStatusDetail>,
    ) : CompositeSection.SectionData
}
