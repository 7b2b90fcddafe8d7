/*
 * A currency list view model that keeps instruments in the order they arrive. The sortFilterAction
 * installed in init and sortInstruments both return the input order for every slice. It starts no
 * loading of its own.
 */
package inv.feature.market.instrumentlist.impl.presentation.viewmodel

import app.coroutines.DispatcherProvider
import app.format5.InstrumentCellConverter
import app.instrument4.MarketData
import market.AgreementSlices
import domain.InstrumentRepository

internal class MarketPagedCurrenciesViewModel(
    repository: InstrumentRepository,
    dispatcherProvider: DispatcherProvider,
    cellMapper: InstrumentCellConverter
) : MarketInstrumentListViewModel(repository, dispatcherProvider, cellMapper) {

    init {
        // Copies the list unchanged; this page keeps the server order
        sortFilterAction = { list ->
            list.filter { true }.let {
                sortInstruments(it, AgreementSlices.Default)
            }
        }
    }

    /**
     * Ignores sortType and returns the same list instance it was given.
     */
    override fun sortInstruments(
        instruments: List<MarketData>,
        sortType: AgreementSlices
    ): List<MarketData> = instruments
}
