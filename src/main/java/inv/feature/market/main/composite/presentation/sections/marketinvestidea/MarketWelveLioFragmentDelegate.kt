/*
 * Defines the composite screen section for invest ideas, which owns the item list, cell adapter
 * and waitable that the collector fills and signals. When attached, it collects the view model's
 * use-case flow into a collector, and await suspends until that collector signals.
 */
package inv.feature.market.main.composite.presentation.sections.marketinvestidea

import app.analytics.tracker.AnalyticsTracker
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import inv.requkler.cell.CellContainer as HistoryBase
import scope.injectUnsafe
import inv.feature.market.welvelio.di.MarketWelveLioFeatureImpl
import inv.feature.market.welvelio.presentation.MarketWelveLioViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import section.CompositeSection

class MarketWelveLioFragmentDelegate(
    host: CompositeHost,
    history: HistoryBase
) : CompositeFragmentDelegate(host), CompositeSection {

    val waitable = WaitableImpl()

    internal val viewModel: MarketWelveLioViewModel by viewModel()
    val analyticsTracker: AnalyticsTracker by injectUnsafe()

    val cellAdapter: CellAdapter = CellAdapter()
    /**
     * The list is attached to the history container only when that container is a single-cell
     * group; otherwise it stays unattached.
     */
    val itemList: HeaderedItemList = HeaderedItemList().also {
        (history as? SingleCellGroup)?.setCell(it)
        it.refreshVisibility()
    }

    /**
     * Callers resume once the collector has seen its first non-loading result.
     */
    override suspend fun await() = waitable.await()

    override val dependencies get() = listOf(MarketWelveLioFeatureImpl)

    override fun onAttachDelegate() {
        // Collection runs in the delegate's scope, so it ends when that scope is cancelled.
        requireCoroutineScope().launch {
            viewModel.observeWelveLioUseCase.collect(CellListCollector(this@MarketWelveLioFragmentDelegate))
        }
    }
}
