package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * The JSON key "content" maps to the data property.
 */
@h_2(generateAdapter = true)
data class PortfolioVelnoTroSection(
    @g_2(name = "id")
    override val id: Int,
    @g_2(name = "type")
    val type: String,
    @g_2(name = "content")
    override val data: Data,
    @g_2(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {

    /**
     * An absent infoBanners key gives an empty list, while an explicit null fails to parse.
     */
    @h_2(generateAdapter = true)
    data class Data(
        @g_2(name = "infoBanners")
        val infoBanners: List<InfoBanner> = emptyList(),
    ) : CompositeSection.SectionData

    @h_2(generateAdapter = true)
    data class InfoBanner(
        @g_2(name = "id")
        val id: String,
        @g_2(name = "text")
        val text: String,
    )
}
