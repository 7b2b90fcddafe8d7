package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import serialization.JsonClass
import serialization.JsonName

/**
 * This is not a data class, so equality is by reference. The JSON key "content" fills data, and
 * container takes any type argument.
 */
@JsonClass(generateAdapter = true)
class PortfolioBannerSection(@JsonName(name = "id") override val id: Int,
                             @JsonName(name = "type") val type: String,
                                  @JsonName(name = "container")
                             override val container: CompositeContainer<*>,
                                  @JsonName(name = "content") override val data:
                             Data): CompositeSection {
    @JsonClass(generateAdapter = true)
    data class Data(@JsonName(name = "places") val places: List<String>): CompositeSection.SectionData
}
