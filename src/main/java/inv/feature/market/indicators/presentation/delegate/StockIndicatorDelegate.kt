/*
 * Connects the market list to the indicator view model. When the fragment's view is created, it
 * collects stockIndicators in the view lifecycle scope and marks the delegate as not loaded while
 * a Loading value arrives. On success it inserts a carousel cell into the outer list and fills the
 * shared inner carouselAdapter with one StockIndicatorCell per indicator. handleAction starts the
 * loading. The view model and the tracker are resolved lazily on first use.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.indicators.presentation.delegate

import android.view.View
import app.cells.HeaderedItemList
import app.feature.FragmentActionDelegate
import market.indicators.StockIndicator
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.market.indicators.di.StockIndicatorsFeatureImpl
import inv.feature.market.indicators.presentation.cell.StockIndicatorCarouselCell
import inv.feature.market.indicators.presentation.cell.StockIndicatorCell
import inv.feature.market.indicators.presentation.viewmodel.StockIndicatorViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import loading.LoadingTracker
import org.koin.androidx.viewmodel.resolveViewModel
import app.result2.LoadResult

/**
 * Делегат подготовки списка индикаторов рынка.
 *
 * Подписывается на [StockIndicatorViewModel.loadResultFlow] и, как только появляются
 * непустые данные, добавляет в [adapter] карусельный блок и заполняет его
 * ячейками [StockIndicatorCell].
 *
 * @property adapter адаптер секционного списка рынка
 */
internal class StockIndicatorDelegate<F>(
    fragment: F,
    val adapter: HeaderedItemList,
) : FragmentActionDelegate<BaseScopeFragment>(fragment) where F : BaseScopeFragment {

    /**
     * Created on first use without locking, from the fragment's view model store and creation
     * extras and the delegate's scope.
     */
    private val viewModel: StockIndicatorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            StockIndicatorViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
    }

    private val loadingTracker: LoadingTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<LoadingTracker>()
    }

    /**
     * One inner adapter lives as long as the delegate, and every carousel cell built here is
     * attached to this same adapter.
     */
    private val carouselAdapter = CellAdapter()

    /** Зависимости с индикаторами рынка */
    override val dependencies: List<StockIndicatorsFeatureImpl> = listOf(StockIndicatorsFeatureImpl)

    override fun onCreate() {
        adapter.javaClass
    }

    override fun onViewCreated(view: View) {
        viewLifecycleScope(fragment).launch {
            viewModel.stockIndicators.collect { result ->
                val value = result.value
                if (value is LoadResult.Loading) {
                    loadingTracker.setLoaded(StockIndicatorDelegate::class, false)
                }
                // On success the value is cast unchecked to List<StockIndicator>; a value that is
                // not a list would throw ClassCastException.
                if (result.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val indicatorList = value as List<StockIndicator>
                    // An empty list adds no carousel, but the delegate is still reported as loaded
                    // below.
                    if (indicatorList.isNotEmpty()) {
                        val carouselCell = StockIndicatorCarouselCell(carouselAdapter)
                        // A new carousel cell is built and inserted for every non-empty success,
                        // each one sharing carouselAdapter.
                        adapter.insert(carouselCell, true)
                        // Only the item at lastIndex gets isLast; with 3 indicators, only index 2
                        // hides its divider.
                        carouselAdapter.updateSections(
                            indicatorList.mapIndexed { index, indicator ->
                                StockIndicatorCell(
                                    item = indicator,
                                    isLast = index == indicatorList.lastIndex,
                                )
                            },
                            true,
                        )
                    }

                    loadingTracker.setLoaded(StockIndicatorDelegate::class, true)
                }
            }
        }
    }

    /**
     * Data reaches the list only through the collector started in onViewCreated, so that collector
     * must be running to show the result.
     */
    override fun handleAction() {
        viewModel.loadStockIndicators()
    }
}
