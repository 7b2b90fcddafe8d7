/*
 * Base class for the market instrument list view models. It holds the list load state, a one-shot
 * product-selection event and a replaceable sort step. sortFilterAction sorts with the Default
 * slice through the abstract sortInstruments until a subclass assigns its own lambda.
 * instrumentsState starts as Loading, and in this code only subclasses emit to it.
 */
package inv.feature.market.instrumentlist.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.coroutines.DispatcherProvider
import app.format5.InstrumentCellConverter
import app.instrument4.MarketData
import market.AgreementSlices
import app.market5.FilterKey
import app.result2.LoadResult
import inv.coreui.cell.RequklerProductCell
import domain.InstrumentRepository
import kotlinx.coroutines.flow.MutableStateFlow

internal abstract class MarketInstrumentListViewModel(
    protected val repository: InstrumentRepository,
    protected val dispatcherProvider: DispatcherProvider,
    val cellMapper: InstrumentCellConverter
) : ViewModel() {

    /**
     * The lambda calls sortInstruments only when it is invoked, not while the base class is being
     * constructed.
     */
    var sortFilterAction: (List<MarketData>) -> List<MarketData> = { list ->
        sortInstruments(list, AgreementSlices.Default)
    }

    protected val instrumentsState =
        MutableStateFlow<LoadResult<List<RequklerProductCell>>>(LoadResult(LoadResult.Loading))

    /**
     * This is the same instance as instrumentsState, exposed under a mutable type.
     */
    val instruments: MutableStateFlow<LoadResult<List<RequklerProductCell>>> = instrumentsState

    private val selectedInstrumentState = MutableStateFlow<FilterKey?>(null)
    val selectedInstrument: MutableStateFlow<FilterKey?> = selectedInstrumentState

    /**
     * A FilterKey is published only when instrumentId, ticker and classcode are all non-null;
     * otherwise the state is simply set back to null.
     */
    fun onProductClick(item: RequklerProductCell.ProductCellVO) {
        with(selectedInstrumentState) {
            item.instrumentId?.let {
                if (it.ticker != null && it.classcode != null) {
                    value = FilterKey.ByTickerAndClasscode(
                        ticker = it.ticker,
                        it.classcode
                    )
                }
            }

            // The selection is a one-shot event: reset it right after publishing
            value = null
        }
    }

    /**
     * Each subclass decides which AgreementSlices values it supports and how it orders them.
     */
    protected abstract fun sortInstruments(
        instruments: List<MarketData>,
        sortType: AgreementSlices
    ): List<MarketData>
}
