/*
 * Shows a headered carousel of thematic selections and lets callers suspend in await until the
 * section has data or has given up. On attach the toggles pick a path: thematic off releases
 * waiters at once; new analytics collects analyticSelectionsState into a
 * ThematicSelectionCarouselCell; otherwise recommendationsState is filtered to THEMATIC items for
 * a WhatToBuyCarouselCell. Both carousels report the clicked id to MarketAnalytics and open
 * ThematicSelectionScreen with it. The view model, MarketAnalytics and toggles are resolved lazily
 * from the Koin scope on first use.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.composite.presentation.sections.analyticsselection.thematic

import analytics.MarketAnalytics
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.feature.infoservice.sollevel.api.presentation.navigation.ThematicSelectionScreen
import inv.feature.recommendations.di.RecommendationsFeatureImpl
import inv.feature.recommendations.presentation.AnalyticsSelectionViewModel
import inv.feature.recommendations.presentation.cell.ThematicSelectionCarouselCell
import inv.feature.recommendations.presentation.cell.ThematicSelectionHeaderCell
import inv.feature.recommendations.presentation.cell.WhatToBuyCarouselCell
import inv.feature.recommendations.presentation.cell.WhatToBuyHeaderCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.result2.isSuccess
import org.koin.androidx.viewmodel.resolveViewModel
import ru.melrano.investor.R
import app.composite.awaiting.AwaitableDelegate as CompositeSection
import toggles.MarketFeatureToggles as FeatureToggles
import inv.feature.market.main.composite.presentation.sections.addItem
import unnamed.CommonUtils2
import app.sollevel.CarouselItemViewState
import app.sollevel.ThematicSelectionViewState

class ASThematicDelegate(
    host: CompositeHost,
    historyBase: HistoryBase,
) :
    CompositeFragmentDelegate(host),
    CompositeSection {

    /**
     * Released by signal; await suspends until then, so every path in onAttachDelegate must reach
     * a signal.
     */
    private val waitable: WaitableImpl = WaitableImpl()

    // View model shared with the hosting fragment
    private val analyticsViewModel: AnalyticsSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the fragment's viewModelStore and creation extras with this delegate's Koin scope,
        // so the instance held in that store is reused.
        resolveViewModel(
            AnalyticsSelectionViewModel::class,
            host.fragment.viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    /**
     * Resolved from the Koin scope on first use; both carousels share it and report each selected
     * id to it.
     */
    private val carouselViewModel: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarketAnalytics>()
    }

    // region presentation
    private val adapter = HeaderedItemList().also {
        (historyBase as? SingleCellGroup)?.setCell(it)
        // Runs at construction, before any header or item exists; the list is set as the cell of
        // historyBase only when that is a SingleCellGroup.
        it.refreshVisibility()
    }

    private val flagsProvider: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get<FeatureToggles>() }

    /**
     * Returns once a non-loading result has arrived or the thematic toggle was off at attach.
     */
    override suspend fun await() {
        waitable.await()
    }

    override fun onAttachDelegate() {
        // With the toggle off no collector starts, so signalling here keeps await from suspending
        // forever.
        if (!flagsProvider.isThematicEnabled()) {
            waitable.signal()
            return
        }
        if (flagsProvider.isNewAnalytics()) {
            // Collects for as long as the delegate's coroutine scope lives; each successful
            // emission rebuilds the carousel.
            requireCoroutineScope().launch {
                analyticsViewModel.analyticSelectionsState.collect { selectionsResult ->
                    if (selectionsResult.isSuccess()) {
                        // Non-ThematicSelectionViewState elements are dropped: three items with
                        // two selections set the header and pass two entries to the carousel.
                        val items = selectionsResult.value as List<*>
                        val selections = items.filterIsInstance<ThematicSelectionViewState>()
                        adapter.run {
                            // The header depends on the unfiltered list
                            if (items.isNotEmpty()) {
                                setHeader(ThematicSelectionHeaderCell(host.fragment.getString(R.string.whattobuy_title)))
                            } else {
                                clearHeader()
                            }
                            // A fresh carousel cell is built and added on every successful
                            // emission.
                            addItem(
                                ThematicSelectionCarouselCell(
                                    carouselViewModel,
                                    selections,
                                    onItemClick = { selection ->
                                        carouselViewModel.onSelected(selection.selectionId)
                                        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(host.fragment), ThematicSelectionScreen(selection.selectionId))
                                    }
                                ),
                                true
                            )
                        }
                    }
                    // Any value other than LoadResult.Loading, success or not, releases waiters.
                    if (selectionsResult.value !is LoadResult.Loading) {
                        waitable.signal()
                    }
                }
            }
        } else {
            requireCoroutineScope().launch {
                analyticsViewModel.recommendationsState.collect { recommendationsResult ->
                    if (recommendationsResult.isSuccess()) {
                        // An empty filtered list becomes null: five items with none THEMATIC add
                        // neither header nor cell.
                        val recommendations: List<CarouselItemViewState>? = (recommendationsResult.value as List<CarouselItemViewState>)
                            .filter { it.type == SolleVelType.THEMATIC }
                            .takeIf { it.isNotEmpty() }
                        adapter.run {
                            // The toggle is read again per emission, so an emission arriving after
                            // it is turned off adds nothing.
                            if (recommendations != null && flagsProvider.isThematicEnabled()) {
                                val cell = WhatToBuyCarouselCell(
                                    carouselViewModel,
                                    recommendations,
                                    onItemClick = {
                                        carouselViewModel.onSelected(it.businessId)
                                        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(host.fragment), ThematicSelectionScreen(it.businessId))
                                    }
                                )
                                // Header is set before the cell is added.
                                setHeader(WhatToBuyHeaderCell(host.fragment.getString(R.string.whattobuy_title)))
                                addItem(cell, true)
                            }
                        }
                    }
                    if (recommendationsResult.value !is LoadResult.Loading) {
                        waitable.signal()
                    }
                }
            }
        }
    }

    /**
     * The section depends only on the shared RecommendationsFeatureImpl instance.
     */
    override val dependencies: List<RecommendationsFeatureImpl> = listOf(RecommendationsFeatureImpl.instance)

}
