package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import serialization.JsonClass
import serialization.JsonName

/**
 * The JSON key "content" fills the data property required by CompositeSection. type is kept as a
 * plain string and is not checked.
 */
@JsonClass(generateAdapter = true)
internal data class PortfolioPublicationsSection(
    @JsonName(name = "id")
    override val id: Int,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "content")
    override val data: PortfolioPublicationsContent,
    @JsonName(name = "container")
    val container: CompositeContainer<*>,
) : CompositeSection {
    /**
     * Returns the container parsed from "container" with its element type left open.
     */
    override fun container() = container
}
