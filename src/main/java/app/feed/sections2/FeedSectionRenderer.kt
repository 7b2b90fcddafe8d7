package app.feed.sections2

import inv.requkler.cell.CellContainer
import composite.CompositeSection
import app.section.ComponentRenderer
import inv.feature.market.main.composite.data.model.section.MarketWelveLioSection
import inv.feature.market.main.composite.presentation.sections.marketinvestidea.MarketWelveLioFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.feature.market.main.composite.data.model.section.ExpertBuySection
import inv.feature.market.main.composite.presentation.sections.expertbuy.ExpertBuyFragmentDelegate

/**
 * kind picks the branch and fixes which section type item must be: 3 the market's experts buy, 4 its
 * ideas by analysts (0 to 2, 5 and else wait in wip FeedSectionRendererOutlines). If item has another type, the
 * cast in that branch throws ClassCastException.
 */
class FeedSectionRenderer(private val kind: Int) : ComponentRenderer<CompositeSection> {
    override fun render(host: CompositeHost, cellContainer: CellContainer, item: CompositeSection) {
        when (kind) {
            3 -> {
                val typedItem = item as ExpertBuySection
                val delegate = ExpertBuyFragmentDelegate(host, cellContainer)
                host.attachDelegate(typedItem.id, delegate)
            }
            4 -> {
                val typedItem = item as MarketWelveLioSection
                val delegate = MarketWelveLioFragmentDelegate(host, cellContainer)
                host.attachDelegate(typedItem.id, delegate)
            }
        }
    }
}
