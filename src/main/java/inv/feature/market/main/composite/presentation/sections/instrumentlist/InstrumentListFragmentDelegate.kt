package inv.feature.market.main.composite.presentation.sections.instrumentlist

import app.analytics.events.MarketAnalytics
import android.view.View
import applyTransaction
import app.cells.HeaderedItemList
import app.history6.HistoryBase
import inv.feature.market.main.composite.presentation.cell.HeaderCell
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import requireNavigator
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
        scope.get<MarketAnalytics>()
    }

    /**
     * Адаптер, используемый этим делегатом.
     */
    private val adapter = HeaderedItemList()

    init {
        history.remove(adapter)
        adapter.setActionListener(object : ActionListener {
            override fun onAction(item: Item<*>, view: View?, payload: Actions, data: ActionData) {
                when (payload) {
                    // The cast assumes the action data for a pressed instrument carries a
                    // CommandBuilder. Any other type throws ClassCastException.
                    Actions.INSTRUMENT_PRESSED -> {
                        host.fragment.requireNavigator()
                            .applyTransaction(data.navCommandBuilderImpl as CommandBuilder)
                    }
                    // Reaching the end of the list dispatches LoadMoreEvent so that the next
                    // portion of instruments is requested.
                    Actions.BOTTOM_REACHED -> {
                        dispatchEvents(LoadMoreEvent())
                    }
                    else -> {}
                }
            }

        })
    }

    /**
     * Runs on every host start. replaceItems swaps the whole list, so a repeated start still
     * leaves one list cell.
     */
    override fun onHostStarting() {
        val header = HeaderCell(R.string.instrument_list_header)
        adapter.setHeader(header)
        adapter.replaceItems(listOf(MarketInstrumentListCell()))
    }

}
