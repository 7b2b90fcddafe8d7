package inv.feature.market.main.composite.presentation.sections.instrumentscarousel

import analytics.MarketAnalytics
import app.listeners.CellActionDispatcher
import app.cells.SingleCellGroup
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer as HistoryBase
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost

/**
 * Делегат фрагмента секции с каруселью инструментов.
 * Добавляет на экран ячейку с каруселью инструментов.
 */
class InstrumentsCarouselFragmentDelegate(host: CompositeHost, history: HistoryBase) :
    CompositeFragmentDelegate(host) {
    /**
     * Сервис аналитики.
     */
    internal val service = lazy(LazyThreadSafetyMode.NONE) {
        // The service is resolved on the first favourites click. The NONE mode has no locking, so
        // it relies on access from a single thread.
        scope.get<MarketAnalytics>()
    }

    /**
     * Адаптер, используемый этим делегатом.
     */
    private val adapter = HeaderedItemList()

    init {
        (history as? SingleCellGroup)?.setCell(adapter)
        // A card click opens its market page and logs the tab (CellActionDispatcher, kind 7).
        adapter.addDecorator(CellActionDispatcher(this, 7))
    }

    override fun onHostStarting() {
        val cell = InstrumentCarouselCell()
        adapter.update(cell, true)
    }

}
