/*
 * Supplies the stock indicator list to the UI as a `LoadResult` held in a state flow, and starts
 * loading as soon as the view model is created. When `indexFlag` is disabled, loading stops at
 * once with an empty result. Otherwise it calls `f_2.p` with `LoadResult.Loading` and the state,
 * then collects the interactor's market-data flow. Each emission is mapped to indicators off the
 * main thread and then published.
 */
package inv.feature.market.indicators.presentation.viewmodel

import androidx.activity.f_2
import androidx.lifecycle.ViewModel
import app.coroutines.DispatcherProvider
import app.flags.index.IndexFlag
import app.indicator.IndicatorMapper
import market.indicators.StockIndicator
import inv.feature.market.analytics.api.model.MarketBlockType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import marketanalytics.MarketAnalytics
import app.result2.LoadResult
import stockindicators.StockIndicatorsInteractor
import unnamed.CommonUtils2

class StockIndicatorViewModel(
    private val interactor: StockIndicatorsInteractor,
    private val indexFlag: IndexFlag,
    private val indicatorMapper: IndicatorMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val marketAnalytics: MarketAnalytics
) : ViewModel() {

    private val stockIndicatorsState: MutableStateFlow<LoadResult<List<StockIndicator>>> =
        CommonUtils2.createEmptyStateFlow()
    /**
     * This is the same instance as `stockIndicatorsState`, so observers of this property see every
     * value written inside the view model.
     */
    val stockIndicators: MutableStateFlow<LoadResult<List<StockIndicator>>> = stockIndicatorsState

    init {
        loadStockIndicators()
    }

    /**
     * Each call launches a separate coroutine in `viewModelScope`, and that coroutine is cancelled
     * when the view model is cleared.
     */
    fun loadStockIndicators() {
        viewModelScope.launch {
            // The flag is checked again on every call. The disabled path publishes an empty list
            // without tracking an empty block.
            if (!indexFlag.isEnabled()) {
                stockIndicatorsState.value = LoadResult(emptyList<StockIndicator>())
                return@launch
            }

            f_2.p(LoadResult.Loading, stockIndicatorsState)
            // Items for which `toIndicator` returns null are dropped, so three items with one null
            // become a two-element list. Because of `flowOn`, that mapping runs on the IO
            // dispatcher, while `collect` stays in the launching context.
            interactor.getStockIndicatorsMarketData()
                .map { list ->
                    list.mapNotNull { item ->
                        indicatorMapper.toIndicator(item)
                    }
                }
                .flowOn(dispatcherProvider.getIoDispatcher())
                .collect { list ->
                    if (list.isEmpty()){
                        // This fires on each empty emission, including one where every item mapped
                        // to null.
                        marketAnalytics.trackEmptyBlock(MarketBlockType.IDX)
                    }
                    // Every emission replaces the previous state, so the UI always shows the
                    // latest list.
                    stockIndicatorsState.value = LoadResult(list)
                }
        }
    }
}
