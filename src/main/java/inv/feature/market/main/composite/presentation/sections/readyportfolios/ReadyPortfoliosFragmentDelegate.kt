/*
 * Shows or hides a ready-portfolios section on a composite screen. At construction its list
 * adapter is handed to the cell container, but only when that container is a SingleCellGroup. Each
 * attach then asks the checker whether the ETF banner is enabled and fills or empties the list to
 * match.
 */
package inv.feature.market.main.composite.presentation.sections.readyportfolios

import app.ui.clicks.FragmentActionHandler
import analytics.MarketAnalytics
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import inv.feature.market.main.composite.presentation.cell.HeaderCell
import inv.feature.market.main.composite.presentation.cell.ReadyPortfoliosCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import app.cells.HeaderedItemList
import portfolios.ReadyPortfoliosChecker
import ru.melrano.investor.R
import kotlin.LazyThreadSafetyMode

class ReadyPortfoliosFragmentDelegate(
    host: CompositeHost,
    dependencies: HistoryBase
) : CompositeFragmentDelegate(host) {

    /**
     * Resolved from the scope on first use without locking, so first access must stay on one
     * thread.
     */
    private val readyPortfoliosChecker by lazy(LazyThreadSafetyMode.NONE) { scope.get<ReadyPortfoliosChecker>() }
    internal val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<MarketAnalytics>() }

    private val adapter = HeaderedItemList()

    internal var enabled = false

    init {
        (dependencies as? SingleCellGroup)?.setCell(adapter)

        adapter.addDecorator(FragmentActionHandler(this, 4))
    }

    override fun onAttachDelegate() {
        val hasReadyPortfolios = readyPortfoliosChecker.isEtfBannerEnabled()

        if (hasReadyPortfolios) {
            adapter.setHeader(HeaderCell(R.string.ready_portfolios_header_title))
            adapter.update(ReadyPortfoliosCell(), true)
        } else {
            // Both the items and the header are cleared, so content filled on an earlier attach
            // disappears once the check turns false.
            adapter.clear()
            adapter.clearHeader()
        }
    }
}
