package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * None of the four fields has a default, so each must appear in the JSON.
 */
@h_2(generateAdapter = true)
data class PortfolioExtrasMenuContent(
    @g_2(name = "analyticsName") val analyticsName: String,
    @g_2(name = "text") val text: String,
    @g_2(name = "link") val link: String,
    @g_2(name = "icon") val icon: String,
) : CompositeSection.SectionData
