package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import serialization.JsonClass
import serialization.JsonName

/**
 * Unlike PortfolioBannerSection, this is a data class, and its content key comes before container.
 * The adapter's branch numbers follow that order.
 */
@JsonClass(generateAdapter = true)
data class PortfolioButtonsSection(@JsonName(name = "id") override val id: Int,
                              @JsonName(name = "type") val type: String,
                                   @JsonName(name = "content") override val data:
                              Data,
                                   @JsonName(name = "container")
                              override val container: CompositeContainer<*>): CompositeSection {
    @JsonClass(generateAdapter = true)
    data class Data(@JsonName(name = "buttons") val buttons: List<Button>): CompositeSection.SectionData

    /**
     * id is the only nullable property; title, icon and link must be non-null strings.
     */
    @JsonClass(generateAdapter = true)
    data class Button(@JsonName(name = "id") val id: String?, @JsonName(name = "title")
    val title: String, @JsonName(name = "icon") val icon: String,
                      @JsonName(name = "link") val link: String)
}
