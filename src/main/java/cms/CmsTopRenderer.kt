package cms

import app.section.ComponentRenderer
import composite.CompositeSection
import inv.feature.market.main.composite.data.model.section.CmsMarketSection
import inv.feature.market.main.composite.presentation.sections.cmsmarketselection.CmsMarketTopDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer

/**
 * Renders the market's top CMS collections section: the section must be a CmsMarketSection.Top,
 * or the cast throws. Its delegate is keyed by the section's id.
 */
object CmsTopRenderer : ComponentRenderer<CompositeSection> {

    override fun render(host: CompositeHost, cellContainer: CellContainer, section: CompositeSection) {
        val top = section as CmsMarketSection.Top
        host.attachDelegate(top.id, CmsMarketTopDelegate(host, cellContainer, top.data))
    }
}
