package inv.feature.market.main.composite.presentation.sections.instrumentscarousel

import app.analytics.events.MarketAnalytics
import app.listeners.CellActionDispatcher
import applyTransaction
import app.cells.HeaderedItemList
import app.history6.HistoryBase
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import requireNavigator

/**
 * Делегат фрагмента секции с каруселью инструментов.
 * Добавляет на экран ячейку с каруселью инструментов.
 */
class InstrumentsCarouselFragmentDelegate(host: CompositeHost, history: HistoryBase) :
    CompositeFragmentDelegate(host) {
    /**
     * Сервис аналитики.
     */
    internal val service by lazy(LazyThreadSafetyMode.NONE) {
        // The service is resolved on the first favourites click. The NONE mode has no locking, so
        // it relies on access from a single thread.
        scope.get<MarketAnalytics>()
    }

    /**
     * Адаптер, используемый этим делегатом.
     */
    private val adapter = HeaderedItemList()

    init {
        history.remove(adapter)
        // A favourites click only sends analytics. An instrument click navigates and requires the
        // action data to carry a CommandBuilder.
        adapter.setActionListener(CellActionDispatcher { data, action, _ ->
            when (action) {
                is FavouriteClick -> service.clickByInstrument(FilteringType.FAVOURITES)
                is InstrumentCarouselAction.InstrumentClick -> host.fragment.requireNavigator()
                    .applyTransaction(data.navCommandBuilderImpl as CommandBuilder)
                else -> {}
            }
        })
    }

    override fun onHostStarting() {
        val cell = InstrumentCarouselCell()
        adapter.addCell(cell, true)
    }

}
