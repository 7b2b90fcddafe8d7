/*
 * Loads currency instruments, sorts them by the price that matches the tab page, converts them to
 * cells and publishes them to the inherited instruments state. init installs sortFilterAction
 * before it launches the coroutine, so the load uses the page's order. The fetch, sort and
 * conversion run on the IO dispatcher, and only the emit switches back to main. Both price orders
 * are descending, and the Default slice is treated as last price.
 */
package inv.feature.market.instrumentlist.impl.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherProvider
import app.format5.InstrumentCellConverter
import app.instrument4.MarketData
import market.AgreementSlices
import app.result2.LoadResult
import domain.InstrumentRepository
import inv.feature.market.instrumentlist.impl.presentation.model.CurrenciesTabViewPage
import inv.network.entity.enums.MainType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CurrenciesPageViewModel(
    repository: InstrumentRepository,
    dispatcherProvider: DispatcherProvider,
    cellMapper: InstrumentCellConverter
) : MarketInstrumentListViewModel(repository, dispatcherProvider, cellMapper) {

    private val types = listOf(MainType.CURRENCY)

    /**
     * Each call replaces sortFilterAction and starts a new load, so calling it twice fetches twice
     * and whichever load finishes last sets the state.
     */
    fun init(page: CurrenciesTabViewPage) {
        // The when is the lambda's result, so it must cover every CurrenciesTabViewPage value; a
        // new page value will not compile until it gets a branch here.
        sortFilterAction = { list ->
            when (page) {
                CurrenciesTabViewPage.BY_CLOSE -> sortInstruments(list, AgreementSlices.Price.ByClosePrice)
                CurrenciesTabViewPage.BY_LAST -> sortInstruments(list, AgreementSlices.Price.ByLastPrice)
            }
        }

        viewModelScope.launch {
            withContext(dispatcherProvider.getIoDispatcher()) {
                val instrumentsResponse = repository.getInstruments(
                    types = types,
                )
                // Goes through sortFilterAction rather than sortInstruments, so the page-specific
                // lambda installed above decides the order.
                val sortedInstruments = sortFilterAction(instrumentsResponse)
                val cells = cellMapper.convertAll(sortedInstruments)

                withContext(dispatcherProvider.getMainDispatcher()) {
                    instrumentsState.emit(
                        LoadResult(
                            cells
                        )
                    )
                }
            }
        }
    }

    /**
     * Default delegates to ByLastPrice, so the Default slice and BY_LAST give the same order. Any
     * other slice throws IllegalStateException through error(). sortedWith is stable, so
     * instruments with equal prices keep the repository order.
     */
    override fun sortInstruments(
        instruments: List<MarketData>,
        sortType: AgreementSlices
    ): List<MarketData> = when (sortType) {
        AgreementSlices.Default -> sortInstruments(
            instruments,
            AgreementSlices.Price.ByLastPrice
        )
        AgreementSlices.Price.ByLastPrice -> instruments.sortedWith(DescendingByLastPriceComparator)
        AgreementSlices.Price.ByClosePrice -> instruments.sortedWith(DescendingByClosePriceComparator)
        else -> error("Нельзя отсортировать инструменты данным типом сортировки: $sortType")
    }

    /**
     * The arguments are swapped to sort descending: with o1.lastPrice 5 and o2.lastPrice 3, this
     * returns 3.compareTo(5) = -1, so the instrument priced 5 comes first.
     */
    object DescendingByLastPriceComparator : Comparator<MarketData> {
        override fun compare(o1: MarketData, o2: MarketData): Int {
            return o2.lastPrice.compareTo(o1.lastPrice)
        }
    }

    /**
     * Same descending rule as the last-price comparator, applied to closePrice.
     */
    object DescendingByClosePriceComparator : Comparator<MarketData> {
        override fun compare(o1: MarketData, o2: MarketData): Int {
            return o2.closePrice.compareTo(o1.closePrice)
        }
    }
}
