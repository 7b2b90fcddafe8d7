package app.feed.sections2

import app.cells.HeaderedItemList
import app.history6.History2
import app.cells.SingleCellGroup
import feed.vo.TextVO
import inv.feature.feed.composite.api.composite.model.section.AuthorSection
import inv.feature.feed.composite.impl.presentation.cell.AuthorsCell
import inv.requkler.cell.CellContainer
import composite.CompositeSection
import app.section.ComponentRenderer
import inv.feature.market.main.composite.data.model.section.MarketWelveLioSection
import inv.feature.market.main.composite.presentation.sections.marketinvestidea.MarketWelveLioFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.feature.market.main.composite.data.model.section.ExpertBuySection
import inv.feature.market.main.composite.presentation.sections.expertbuy.ExpertBuyFragmentDelegate

/**
 * kind picks the branch and fixes which section type item must be: 0 the publication's authors, 3 the
 * market's experts buy, 4 its ideas by analysts (1, 2, 5 and else wait in wip FeedSectionRendererOutlines). If item has another type, the
 * cast in that branch throws ClassCastException.
 */
class FeedSectionRenderer(private val kind: Int) : ComponentRenderer<CompositeSection> {
    override fun render(host: CompositeHost, cellContainer: CellContainer, item: CompositeSection) {
        when (kind) {
            0 -> {
                val typedItem = item as AuthorSection
                val authorsList = HeaderedItemList()

                // Each section yields exactly one AuthorsCell. Each string fills both arguments of
                // its TextVO.
                with(typedItem.data) {
                    History2.HistoryDefaults.add(authorsList,
                        AuthorsCell(
                            title.text.let { TextVO(it, it) },
                            text.text.let { TextVO(it, it) },
                        )
                    )
                }
                (cellContainer as SingleCellGroup).setCell(authorsList)
            }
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
