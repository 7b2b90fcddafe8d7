package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import jsoncore.JsonClass
import jsoncore.JsonName

/**
 * A section whose JSON "content" object holds only a list of place strings. The data property maps
 * to that key.
 */
@JsonClass(generateAdapter = true)
class PortfolioStoriesSection(
    @JsonName(name = "id")
    override val id: Int,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "container")
    override val container: CompositeContainer<*>,
    @JsonName(name = "content")
    override val data: Data,
) : CompositeSection {

    @JsonClass(generateAdapter = true)
    data class Data(
        @JsonName(name = "places")
        val places: List<String>,
    ) : CompositeSection.SectionData
}
