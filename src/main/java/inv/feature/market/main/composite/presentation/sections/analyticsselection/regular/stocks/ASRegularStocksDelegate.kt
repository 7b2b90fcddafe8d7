/*
 * Builds a composite-screen section that shows promoted stock selection groups as a header plus a
 * carousel, then fills each group's list with live items. On attach, when both feature toggles
 * allow it, one coroutine collects the view model's selection state, pairs every PromoGroup with
 * its own HeaderedItemList in stockPairs, puts the header and carousel cell into the adapter and
 * starts dynamic-data observation. A second coroutine routes each dynamic-data emission to the
 * matching pair by group name. Callers of await() are released when a non-loading value arrives,
 * or at once when the toggles are off.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.composite.presentation.sections.analyticsselection.regular.stocks

import c51.CompositeSection
import org.koin.androidx.viewmodel.resolveViewModel
import gd0.MarketAnalytics
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionCategoryScreen
import inv.feature.recommendations.di.RecommendationsFeatureImpl
import inv.feature.recommendations.presentation.AnalyticsSelectionViewModel
import inv.feature.recommendations.presentation.cell.RegularSelectionCarouselCell
import inv.feature.recommendations.presentation.cell.RegularSelectionHeaderCell
import inv.feature.recommendations.presentation.cell.RegularSelectionStockCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import app.result2.LoadResult
import ru.melrano.investor.R
import app.cells.HeaderedItemList
import u30.FeatureToggles
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import app.sollevel.SelectionGroup

class ASRegularStocksDelegate(
    compositeHost: CompositeHost,
    history: HistoryBase,
) : CompositeFragmentDelegate(compositeHost), CompositeSection {
    /**
     * Gate behind await(): only onAttachDelegate signals it, so any code awaiting this section
     * waits until the first settled result or the disabled branch.
     */
    private val waitable = WaitableImpl()

    override val dependencies = listOf(RecommendationsFeatureImpl.instance)
    override suspend fun await() = waitable.await()

    /**
     * Resolved from the scope on first use; LazyThreadSafetyMode.NONE adds no locking, so first
     * access should happen on one thread.
     */
    private val analyticsTracker: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val accountProfile: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    /**
     * Bound to the host fragment's ViewModelStore, so anything else resolving this view model
     * class against that store gets the same instance and its state.
     */
    private val viewModel: AnalyticsSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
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

    // Each promo group gets its own list so that dynamic data can refresh it later.
    private val stockPairs = mutableListOf<Pair<HeaderedItemList, SelectionGroup.PromoGroup>>()

    /**
     * The list is placed into the history container only when it is a SingleCellGroup; otherwise
     * this code inserts it nowhere.
     */
    private val adapter = HeaderedItemList().also {
        (history as? SingleCellGroup)?.setCell(it)
        it.refreshVisibility()
    }

    override fun onAttachDelegate() {
        // Both toggles must be true; if either is false, nothing is loaded and the else branch
        // releases waiters.
        if (accountProfile.isRegularSelectionEnabled() && accountProfile.isRegularStocksEnabled()) {
            requireCoroutineScope().launch {
                viewModel.analyticSelectionsState
                    .collect { result ->
                        val value = result.value
                        if (result.isSuccess) {
                            // The value is cast to List<*>, non-PromoGroup entries are dropped and
                            // the rest are sorted by ascending priority, for example priorities 3,
                            // 1, 2 become 1, 2, 3.
                            val selectionGroups = (value as List<*>)
                                .filterIsInstance<SelectionGroup.PromoGroup>()
                                .sortedBy { it.priority }
                            // Each group gets a fresh list, recorded in stockPairs so the
                            // dynamic-data collector can find it by the group's name.
                            val groups = selectionGroups.map { selectionGroup ->
                                (HeaderedItemList() to selectionGroup).also { stockPairs.add(it) }
                            }
                            // With no promo groups, no header or carousel is added, but dynamic
                            // data is still initialised below.
                            if (groups.isNotEmpty()) {
                                adapter.setHeader(
                                    RegularSelectionHeaderCell(
                                        host.fragment.getString(R.string.regular_selection_stock_title),
                                    ),
                                )
                                // The carousel receives a category click handler, a factory that
                                // builds each group's item click handler, the group lists, and
                                // this collector's scope.
                                adapter.addItem(
                                    RegularSelectionCarouselCell(
                                        { selectionGroup ->
                                            if (accountProfile.isTrackingEnabled()) {
                                                // bondEmitsType carries the group's title only when
                                                // BONDS includes the group's main type; for any
                                                // other type it is null.
                                                analyticsTracker.trackCategoryClick(
                                                    categoryName = selectionGroup.name,
                                                    mainType = selectionGroup.mainType.name.uppercase(),
                                                    bondEmitsType = selectionGroup.takeIf {
                                                        SolleVelContentType.BONDS.includes(
                                                            selectionGroup.mainType,
                                                        )
                                                    }?.title,
                                                )
                                            }
                                            // Navigation runs whether or not tracking is enabled;
                                            // only the analytics call is gated.
                                            host.fragment.findConveyRouterInParents().navigateForward(
                                                RegularSelectionCategoryScreen(selectionGroup.name),
                                            )
                                        },
                                        { selectionGroup ->
                                            { item, index ->
                                                if (accountProfile.isTrackingEnabled()) {
                                                    // pos is the index the carousel passes for the
                                                    // clicked item, and the name and title fields are
                                                    // forwarded as they stand.
                                                    analyticsTracker.trackInstrumentClick(
                                                        pos = index,
                                                        categoryName = selectionGroup.name,
                                                        ticker = item.title,
                                                        isin = item.imageUrl,
                                                        bondEmitsType = selectionGroup.takeIf {
                                                            SolleVelContentType.BONDS.includes(
                                                                selectionGroup.mainType,
                                                            )
                                                        }?.title,
                                                    )
                                                }
                                                // The instrument screen gets the group name with the
                                                // item's title, imageUrl and link, in that order.
                                                host.fragment.findConveyRouterInParents().navigateForward(
                                                    RegularNavigationInstrumentScreen(
                                                        selectionGroup.name,
                                                        item.title,
                                                        item.imageUrl,
                                                        item.link,
                                                    ),
                                                )
                                            }
                                        },
                                        groups,
                                        analyticsTracker,
                                        accountProfile,
                                        this@launch,
                                    ),
                                    refresh = true,
                                )
                            }
                            // Shared dynamic data is set up before observation starts, and
                            // observation runs in its own coroutine so this collector keeps
                            // receiving selection results.
                            viewModel.initSharedDynamicData()
                            requireCoroutineScope().launch {
                                viewModel.observeDynamicData(host.fragment.lifecycle)
                            }
                        }
                        // Any value that is not LoadResult.Loading settles the wait, including
                        // values from failed results.
                        if (value !is LoadResult.Loading) {
                            waitable.signal()
                        }
                    }
            }
            requireCoroutineScope().launch {
                // For each emission, every recorded pair looks up the dynamic group with the same
                // name; only a PromoGroup with non-null items adds stock cells to that pair's
                // list, and the lambda's adapter is that list, not the field.
                viewModel.dynamicDataState.collect { dynamicItemsList ->

                    stockPairs.forEach { (adapter, selectionGroup) ->
                        val updated = dynamicItemsList.find { it.name == selectionGroup.name }
                        (updated as? SelectionGroup.PromoGroup)?.items?.let { dynamicItems ->
                            adapter.addItems(
                                dynamicItems.map { dynamicItem ->
                                    RegularSelectionStockCell(dynamicItem)
                                },
                                refresh = true,
                            )
                        }
                    }
                }
            }
        } else {
            // Disabled toggles still release the waitable so awaiting code is not left suspended.
            waitable.signal()
        }
    }
}
