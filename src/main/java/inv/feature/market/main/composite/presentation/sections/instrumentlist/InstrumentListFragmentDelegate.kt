/*
 * Builds a market section from a header and one instrument-list cell, held in a HeaderedItemList
 * that is placed into the history container only when that container is a SingleCellGroup. The
 * cell-action decorator is registered at construction, but the header and cell are filled in
 * later, in onHostStarting. A cell event is matched to an InvInstrumentsDir entry, which opens
 * MarketRootScreen on that entry's pageId and then reports the entry's tab to MarketAnalytics.
 */
package inv.feature.market.main.composite.presentation.sections.instrumentlist

import analytics.MarketAnalytics
import android.view.View
import app.cells.BindableItem
import app.cells.SingleCellGroup
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import inv.feature.market.main.composite.presentation.cell.InvInstrumentsDir
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer as HistoryBase
import inv.feature.market.main.composite.presentation.cell.HeaderCell
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import ru.melrano.investor.R

/**
 * Делегат фрагмента секции со списком инструментов.
 * Добавляет на экран заголовок и ячейку со списком инструментов.
 */
class InstrumentListFragmentDelegate(host: CompositeHost, history: HistoryBase) :
    CompositeFragmentDelegate(host) {
    /**
     * Сервис аналитики.
     */
    private val service by lazy(LazyThreadSafetyMode.NONE) {
        // MarketAnalytics is resolved from the delegate's scope on the first matched click. NONE
        // mode skips locking, so it should be read from a single thread.
        scope.get<MarketAnalytics>()
    }

    /**
     * Адаптер, используемый этим делегатом.
     */
    private val adapter = HeaderedItemList()

    init {
        (history as? SingleCellGroup)?.setCell(adapter)
        // A pressed row opens its market page and logs the tab; the row's own listener waits in
        // wip InstrumentListFragmentDelegateOutlines.
        adapter.addDecorator(object : CellActionListener {
            override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
                // Events that match no entry are ignored. If several entries share an event, the
                // first one in declaration order wins.
                val dir = InvInstrumentsDir.entries.firstOrNull { it.event == event } ?: return
                // Navigation runs before the tab is tracked.
                host.fragment.findConveyRouterInParents().navigateForward(MarketRootScreen(fragment = dir.pageId))
                service.trackTopTabsClick(dir.tab)
            }
        })
    }

    /**
     * This runs on every host start, so it sets the header again and replaces the items with a new
     * single-element list rather than adding to them.
     */
    override fun onHostStarting() {
        val header = HeaderCell(R.string.instrument_list_header)
        adapter.setHeader(header)
        adapter.replaceItems(listOf(MarketInstrumentListCell()))
    }

}
