package inv.feature.portfolio.main.composite.impl.composite.model

import composite.BaseCompositeSection
import composite.CompositeContainer
import pg.g_2
import pg.h_2

/**
 * Unlike PortfolioVelnoTroSection, this declares no data property and is a plain class, not a
 * data class.
 */
@h_2(generateAdapter = true)
class PortfolioGiftsSection(
    @g_2(name = "id")
    override val id: Int,
    @g_2(name = "type")
    val type: String,
    @g_2(name = "container")
    override val container: CompositeContainer<*>,
) : BaseCompositeSection()
