package inv.feature.melmero.impl.data.api.dto.sections.status

import pg.JsonName
import pg.h_2
import x41.CompositeContainer
import x41.CompositeSection

/**
 * All four fields are required with no defaults; the JSON key "content" fills data.
 */
@h_2(generateAdapter = true)
data class OrderStatusDetailsSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: Data,
    @JsonName(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {
    /**
     * Wraps the details array that arrives under "content".
     */
    @h_2(generateAdapter = true)
    data class Data(
        @JsonName(name = "details") val details: List<OrderStatusDetail>,
    ) : CompositeSection.SectionData
}
