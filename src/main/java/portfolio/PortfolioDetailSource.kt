package portfolio

import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import detail.MarginTradeDetailRepository
import inv.feature.margintrade.detail.impl.presentation.portfolio.PortfolioObbeBexSectionDelegate
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection
import inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer
import navigation.NavigationTarget
import state.PortfolioStateMapper

/**
 * Renders the portfolio's margin status section ("portfolio.marginStatus"): a list in the
 * section's place, and a delegate under the section id that shows the margin status in it with
 * the section's texts for each status.
 */
internal class PortfolioDetailSource(
    private val stateMapper: PortfolioStateMapper,
    private val navigationTarget: NavigationTarget,
    private val analyticsPlugin: ObbeBexDetailAnalyticsPlugin,
) : MarginTradeDetailRepository {

    override fun render(host: CompositeHost, cellBinder: CellContainer, section: PortfolioObbeBexSection) {
        val list = HeaderedItemList()
        (cellBinder as? SingleCellGroup)?.setCell(list)
        host.attachDelegate(
            section.id,
            PortfolioObbeBexSectionDelegate(list, host, stateMapper.map(section.data), navigationTarget, analyticsPlugin),
        )
    }
}
