package cms

import app.section.ComponentRenderer
import composite.CompositeSection
import inv.feature.market.main.composite.data.model.section.CmsMarketSection
import inv.feature.market.main.composite.presentation.sections.cmsmarketselection.CmsMarketBottomDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer

/**
 * Renders the market's bottom CMS collections section: the section must be a CmsMarketSection.Bottom,
 * or the cast throws. Its delegate is keyed by the section's id.
 */
object CmsBottomRenderer : ComponentRenderer<CompositeSection> {

    override fun render(host: CompositeHost, cellContainer: CellContainer, section: CompositeSection) {
        val bottom = section as CmsMarketSection.Bottom
        host.attachDelegate(bottom.id, CmsMarketBottomDelegate(host, cellContainer, bottom.data))
    }
}
