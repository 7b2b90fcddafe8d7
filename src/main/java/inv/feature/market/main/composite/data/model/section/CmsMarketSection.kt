package inv.feature.market.main.composite.data.model.section

import serialization.JsonClass
import serialization.JsonName
import composite.CompositeContainer
import composite.CompositeSection

/**
 * Holds no state of its own; it only groups the nested section types below.
 */
class CmsMarketSection {
    /**
     * Top and Bottom share one shape. JSON "content" fills data, so the title is read from
     * content.data.title.
     */
    @JsonClass(generateAdapter = true)
    data class Top(
        @JsonName(name = "id") override val id: Int,
        @JsonName(name = "type") val type: String,
        @JsonName(name = "content") override val data: Data,
        @JsonName(name = "container") override val container: CompositeContainer<*>
    ) : CompositeSection

    @JsonClass(generateAdapter = true)
    data class Bottom(
        @JsonName(name = "id") override val id: Int,
        @JsonName(name = "type") val type: String,
        @JsonName(name = "content") override val data: Data,
        @JsonName(name = "container") override val container: CompositeContainer<*>
    ) : CompositeSection

    @JsonClass(generateAdapter = true)
    data class Data(
        @JsonName(name = "data") val data: DataWithTitle
    ) : CompositeSection.SectionData

    @JsonClass(generateAdapter = true)
    data class DataWithTitle(
        @JsonName(name = "title") val title: String
    )
}
