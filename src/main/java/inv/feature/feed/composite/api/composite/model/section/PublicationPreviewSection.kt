package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import serialization.JsonClass
import serialization.JsonName

/**
 * Has the same key layout as the other sections: "content" fills the data property, and type stays
 * a plain unchecked string.
 */
@JsonClass(generateAdapter = true)
internal data class PublicationPreviewSection(
    @JsonName(name = "id")
    override val id: Int,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "content")
    override val data: PublicationPreviewSectionContent,
    @JsonName(name = "container")
    val container: CompositeContainer<*>,
) : CompositeSection {
    /**
     * Returns the container parsed from "container" with its element type left open.
     */
    override fun container() = container
}
