/*
 * Adds a recommendations carousel section to a composite screen, using data from
 * AnalyticsSelectionViewModel. On attach it checks the feature toggles and collects the view
 * model's recommendations state. From each state it keeps REGULAR items, splits them into bonds
 * and shares, and fills a headered cell list that the init block hands to the history container.
 * Clicks are tracked, reported to the view model and routed forward. The waitable lets await()
 * callers wait until the section is skipped or a non-loading state arrives.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.composite.presentation.sections.analyticsselection

import analytics.MarketAnalytics
import app.sollevel.CarouselItemViewState
import app.sollevel.id
import app.cells.HeaderedItemList
import sorting.ItemOrderComparator
import sorting.ItemComparator as ItemPriorityComparator
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionScreen
import inv.feature.recommendations.di.RecommendationsFeatureImpl
import inv.feature.recommendations.presentation.AnalyticsSelectionViewModel
import inv.feature.recommendations.presentation.cell.RecommendationsCarouselCell
import inv.feature.recommendations.presentation.cell.RecommendationsHeaderCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import inv.network.entity.enums.MainType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import section.CompositeSection
import toggles.MarketFeatureToggles as FeatureToggles
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * Делегат аналитического выбора
 */
internal class AnalyticsSelectionFragmentDelegate(
    host: CompositeHost,
    history: HistoryBase,
) : CompositeFragmentDelegate(host), CompositeSection {

    /**
     * await() delegates to this, and signal() is called either straight away when the toggles
     * disable the section or when a collected value is not loading.
     */
    private val waitable = WaitableImpl()

    // View model is taken from the host fragment's store
    private val analyticsViewModel: AnalyticsSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved within this delegate's Koin scope, using the host fragment's store and its
        // default creation extras.
        val viewModelStore = host.fragment.viewModelStore
        resolveViewModel(
            AnalyticsSelectionViewModel::class,
            viewModelStore,
            extras = host.fragment.defaultViewModelCreationExtras,
            scope = scope,
        )
    }

    /**
     * Fetched from the Koin scope on first use, with no qualifier and no parameters, and with no
     * locking because the mode is NONE.
     */
    private val tracker: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(MarketAnalytics::class, null, null)
    }

    private val featureFlags: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(FeatureToggles::class, null, null)
    }

    /**
     * The header cell and the carousel cell are put into this list once recommendations arrive.
     */
    private val cellAdapter = HeaderedItemList()

    override suspend fun await() {
        waitable.await()
    }

    init {
        (history as? SingleCellGroup)?.setCell(cellAdapter)
        cellAdapter.refreshVisibility()
    }

    /**
     * The single dependency is the recommendations feature singleton.
     */
    override val dependencies: List<RecommendationsFeatureImpl>
        get() = listOf(
            RecommendationsFeatureImpl.instance
        )

    override fun onAttachDelegate() {
        // Both toggles must allow recommendations. Otherwise no collection starts and the waitable
        // is signalled at once.
        if (featureFlags.isRecommendationsEnabled() && !featureFlags.isRecommendationsRestricted()) {
            requireCoroutineScope().launch {
                // Each emitted state is handled in turn for as long as the launched coroutine
                // runs.
                analyticsViewModel.recommendationsState.collect { recommendationsViewState ->
                    val data = recommendationsViewState.value
                    val isSuccess = recommendationsViewState.isSuccess

                    if (isSuccess) {
                        // The value is cast to a list of carousel items and only REGULAR items are
                        // kept. An empty result becomes null, so nothing is drawn.
                        val recommendations = (data as List<CarouselItemViewState>)
                            .filter { it.type == SolleVelType.REGULAR }
                            .takeIf { it.isNotEmpty() }

                        // The enabled toggle is read again for every emission.
                        if (recommendations != null && featureFlags.isRecommendationsEnabled()) {
                            // Bonds cover BOND and EUR_BOND and are sorted with the order
                            // comparator. Shares cover STOCK_AND_DR and STOCK_FOREIGN and are
                            // sorted with the priority comparator. Any other main type is dropped.
                            // For example, items of types BOND, STOCK_FOREIGN and a third type
                            // give one bond, one share and nothing for the third.
                            val bonds = recommendations.filter {
                                it.instrumentMainType == MainType.BOND
                                        || it.instrumentMainType == MainType.EUR_BOND
                            }.sortedWith(ItemOrderComparator<Any>())

                            val shares = recommendations.filter {
                                it.instrumentMainType == MainType.STOCK_AND_DR
                                        || it.instrumentMainType == MainType.STOCK_FOREIGN
                            }.sortedWith(ItemPriorityComparator<Any>())

                            // The carousel is built when either group has items, so bonds alone
                            // are enough to show it.
                            if (bonds.isNotEmpty() || shares.isNotEmpty()) {
                                // On click, the main type value is upper-cased for tracking and
                                // the view model receives the item id. The nearest router among
                                // the parent fragments then opens RegularSelectionScreen for that
                                // id.
                                val carouselCell = RecommendationsCarouselCell(
                                    onItemClick = { item: CarouselItemViewState ->
                                        val instrumentType = item.instrumentMainType.value.uppercase()
                                        tracker.trackRecommendationClick(item.id, instrumentType)
                                        analyticsViewModel.onItemClick(item.id)
                                        val router = host.fragment.findConveyRouterInParents()
                                        router.navigateForward(
                                            RegularSelectionScreen(
                                                item.id
                                            )
                                        )
                                    },
                                    shares,
                                    bonds,
                                    tracker
                                )
                                // The header title is read from the host fragment's string
                                // resources.
                                cellAdapter.setHeader(
                                    RecommendationsHeaderCell(
                                        host.fragment.getString(R.string.recommendations_title)
                                    )
                                )
                                cellAdapter.insert(carouselCell, true)
                            }
                        }
                    }

                    // Any value other than LoadResult.Loading signals the waitable, including a
                    // state that was not a success.
                    if (data !is LoadResult.Loading) {
                        waitable.signal()
                    }
                }
            }
        } else {
            waitable.signal()
        }
    }
}
