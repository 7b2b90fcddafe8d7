/*
 * Renders a bond analytics-selection section inside a composite screen: a header plus a carousel
 * of instrument groups, whose bond cells are refreshed from a separate dynamic-data stream.
 * Feature toggles gate the whole section, and when they are off the delegate only signals
 * readiness. When they are on, attaching starts one coroutine that turns successful selection
 * states into (list, group) pairs and cells, and another that fills each paired list from
 * dynamicDataState by matching group names. The pairs list is the state the two collectors share,
 * and await() suspends until the first non-loading selection state arrives or the toggles turn the
 * section off.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.composite.presentation.sections.analyticsselection.regular.bonds

import analytics.MarketAnalytics
import app.sollevel.CarouselItem
import app.sollevel.SelectionGroup
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionCategoryScreen
import inv.feature.recommendations.di.RecommendationsFeatureImpl
import inv.feature.recommendations.presentation.AnalyticsSelectionViewModel
import inv.feature.recommendations.presentation.cell.RegularSelectionBondCell
import inv.feature.recommendations.presentation.cell.RegularSelectionCarouselCell
import inv.feature.recommendations.presentation.cell.RegularSelectionHeaderCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import section.CompositeSection
import toggles.MarketFeatureToggles as FeatureToggles
import inv.feature.market.main.composite.presentation.sections.addItem
import inv.feature.market.main.composite.presentation.sections.replaceItems
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

class ASRegularBondsDelegate(
    host: CompositeHost,
    history: HistoryBase
) : CompositeFragmentDelegate(host), CompositeSection {

    override val dependencies = listOf(RecommendationsFeatureImpl.instance)

    /**
     * Released by onAttachDelegate, either at once when the toggles are off or on the first
     * non-loading selection state; await() suspends on it.
     */
    private val waitable = WaitableImpl()

    /**
     * Resolved from the delegate's Koin scope on first use; NONE means no synchronization, so
     * first access must not race across threads.
     */
    private val interactor: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(MarketAnalytics::class, null, null)
    }

    private val settings: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(FeatureToggles::class, null, null)
    }

    // Shared with the host fragment: resolved from its ViewModelStore
    private val viewModel: AnalyticsSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = host.fragment.viewModelStore
        org.koin.androidx.viewmodel.resolveViewModel(
            AnalyticsSelectionViewModel::class,
            viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    /**
     * Each entry binds a group to the list that holds its bond cells; success states add entries,
     * and the dynamic-data collector reads them to route updates by group name.
     */
    private val pairs = mutableListOf<Pair<HeaderedItemList, SelectionGroup>>()

    /**
     * Curried so the carousel can build a per-group click handler: given a group, it returns a
     * handler for a tapped item and its position.
     */
    private val openInstrumentAction: (SelectionGroup) -> (CarouselItem, Int) -> Unit = {
        group -> { item, index ->
        if (settings.isAnalyticsEnabled()) {
            // Tracked only when analytics is on; bondName is the group title only for groups whose
            // mainType matches BONDS, and null otherwise.
            interactor.trackInstrumentClick(
                index = index,
                categoryName = group.name,
                instrumentTitle = item.title,
                ticker = item.imageUrl,
                bondName = group.takeIf { SolleVelContentType.BONDS.matches(it.mainType) }?.title
            )
        }

        // Navigation happens regardless of the analytics toggle: the group name becomes the screen
        // id, and the item's title, imageUrl and link fill isin, ticker and classCode.
        host.fragment.findConveyRouterInParents().navigateForward(RegularNavigationInstrumentScreen(
            id = group.name,
            isin = item.title,
            ticker = item.imageUrl,
            classCode = item.link
        ))
    }
    }

    override suspend fun await() {
        waitable.await()
    }

    override fun onAttachDelegate() {
        // Both recommendations and analytics selection must be enabled; otherwise the else branch
        // signals readiness without loading anything.
        if (settings.isRecommendationsEnabled() && settings.isAnalyticsSelectionEnabled()) {
            requireCoroutineScope().launch {
                viewModel.analyticSelectionsState.collect { state ->
                    if (state.isSuccess) {
                        (state.value as List<*>)
                            .filterIsInstance<SelectionGroup.InstrumentGroup>()
                            .sortedBy { it.priority }
                            .map {
                                // Groups are ordered by ascending priority, so priorities 3, 1, 2
                                // come out as 1, 2, 3. Each group gets its own fresh, empty list,
                                // which later receives its bond cells.
                                HeaderedItemList() to it
                            }
                            .let { adapterPairs ->
                                pairs.addAll(adapterPairs)

                                // With no instrument groups nothing is shown: the header and
                                // carousel are added only when at least one group exists.
                                if (adapterPairs.isNotEmpty()) {
                                    adapter.setHeader(
                                        RegularSelectionHeaderCell(
                                            title = host.fragment.getString(R.string.regular_selection_bond_title))
                                    )

                                    // The carousel gets the paired lists so each group's slot
                                    // shows the cells later pushed into its list; it runs in this
                                    // collector's coroutine scope.
                                    adapter.addItem(
                                        RegularSelectionCarouselCell(
                                            { group ->
                                                if (settings.isAnalyticsEnabled()) {
                                                    // categoryType is the name of the group's mainType
                                                    // enum, in upper case.
                                                    interactor.trackCategoryClick(
                                                        categoryName = group.name,
                                                        categoryType = group.mainType.name.uppercase(),
                                                        bondName = group.takeIf { SolleVelContentType.BONDS.matches(it.mainType) }?.title
                                                    )
                                                }
                                                host.fragment.findConveyRouterInParents().navigateForward(
                                                    RegularSelectionCategoryScreen(group.name)
                                                )
                                            },
                                            openInstrumentAction,
                                            adapterPairs,
                                            interactor,
                                            settings,
                                            scope = this@launch),
                                        requiestInvalidation = true)

                                }
                            }

                        // Dynamic data is set up only after a success state. It is observed
                        // against the fragment lifecycle in its own coroutine, so this collector
                        // goes on even if observing suspends.
                        viewModel.initSharedDynamicData()
                        requireCoroutineScope().launch {
                            viewModel.observeDynamicData(host.fragment.lifecycle)
                        }
                    }

                    // Error states count as finished too: any non-loading state releases await(),
                    // so callers don't wait forever on a failed load.
                    if (!state.isLoading) {
                        waitable.signal()
                    }
                }
            }

                // Runs alongside the selection collector; an update that arrives while pairs is
                // still empty changes nothing.
                requireCoroutineScope().launch {
                    viewModel.dynamicDataState.collect { value ->
                        pairs.forEach { pair ->
                            (value
                                .firstOrNull { it.name == pair.second.name } as? SelectionGroup.InstrumentGroup)
                                ?.items?.let { items ->
                                    val cells = items.map {
                                        RegularSelectionBondCell(it)
                                    }

                                    // Replaces rather than appends, so 5 items followed by 3 leave
                                    // 3 cells. A group that is missing from the value, or is not
                                    // an InstrumentGroup, keeps its previous cells.
                                    pair.first.replaceItems(cells, requestInvalidation = true)
                                }
                        }
                    }
                }
        } else {
            // Nothing will load, so readiness is signalled at once and await() does not suspend.
            waitable.signal()
        }
    }

    /**
     * Built during construction, before onAttachDelegate runs, this root list holds the header and
     * carousel; it is handed to history only if history is a SingleCellGroup.
     */
    private val adapter = HeaderedItemList().also {
        (history as? SingleCellGroup)?.setCell(it)
        // Refreshed as soon as the list is attached, while it still has no cells.
        it.refreshVisibility()
    }
}
