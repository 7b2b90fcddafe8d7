/*
 * Fills the fragment's selection sections (stock and bond regular selections, thematic selections)
 * with carousels built from view-model state, picking the newer or older layout per selection kind
 * from feature toggles. onViewCreated starts one collector for the newer layouts, one for the
 * older layouts, or both. Each collector inserts header and carousel cells into the adapters
 * passed in by section key. The newer regular layout also keeps pendingCells: each group is paired
 * with its own list, and later dynamic-data emissions fill those lists by group name. handleAction
 * only asks the view model to load, and every collector reports progress to the shared LoadingHost
 * through setLoading.
 */
package inv.feature.recommendations.presentation

import app.sollevel.CarouselItem
import app.sollevel.SolleVelCarouselItemViewState as CarouselItemViewState
import app.sollevel.SelectionGroup
import app.sollevel.ThematicSelectionViewState
import android.view.View
import app.cells.HeaderedItemList
import scope.injectUnsafe
import app.feature.FragmentActionDelegate
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.viewModel
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionCategoryScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.ThematicSelectionScreen
import inv.feature.recommendations.di.RecommendationsFeatureImpl
import inv.feature.recommendations.presentation.cell.RecommendationsCarouselCell
import inv.feature.recommendations.presentation.cell.RecommendationsHeaderCell
import inv.feature.recommendations.presentation.cell.RegularSelectionBondCell
import inv.feature.recommendations.presentation.cell.RegularSelectionCarouselCell
import inv.feature.recommendations.presentation.cell.RegularSelectionHeaderCell
import inv.feature.recommendations.presentation.cell.RegularSelectionStockCell
import inv.feature.recommendations.presentation.cell.ThematicSelectionCarouselCell
import inv.feature.recommendations.presentation.cell.ThematicSelectionHeaderCell
import inv.feature.recommendations.presentation.cell.WhatToBuyCarouselCell
import inv.feature.recommendations.presentation.cell.WhatToBuyHeaderCell
import inv.network.entity.enums.MainType
import kotlinx.coroutines.launch
import loading.LoadingHost
import app.result2.LoadResult
import ru.melrano.investor.R
import sorting.ItemComparator
import sorting.ItemOrderComparator
import sorting.NestedItemComparator
import sorting.NestedItemOrderComparator
import toggles.MarketFeatureToggles as FeatureToggles
import tracking.MarketAnalytics
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * sectionAdapters is looked up by the keys "regular_stocks", "regular_bonds", "thematic_mixed" and
 * "recommendations". A missing key makes the `?.apply` for that section do nothing, so that
 * content is silently not shown.
 */
internal class AnalyticsSelectionFragmentDelegate(
    fragment: BaseScopeFragment,
    private val sectionAdapters: Map<String, HeaderedItemList>
) : FragmentActionDelegate<BaseScopeFragment>(fragment) {

    override val dependencies = listOf(RecommendationsFeatureImpl.instance)

    private val reloader by injectUnsafe<LoadingHost>()
    private val analytics by injectUnsafe<MarketAnalytics>()
    private val featureFlags by injectUnsafe<FeatureToggles>()

    private val viewModel by viewModel<AnalyticsSelectionViewModel>()

    // Cells of the new regular selections, refreshed when dynamic data arrives
    private val pendingCells = mutableListOf<Pair<HeaderedItemList, SelectionGroup>>()

    override fun onCreate() {
        // Runs before any content is inserted, so each section's visibility is refreshed while it
        // still holds no cells.
        sectionAdapters.values.forEach { it.refreshVisibility() }
    }

    /**
     * Curried handler: given a selection group, returns the (item, position) click callback. Each
     * carousel cell can then be built once with this value and bind it per group.
     */
    private val openInstrumentAction: (SelectionGroup) -> (CarouselItem, Int) -> Unit = { selectionGroup ->
        { item, position ->
            if (featureFlags.isSelectionAnalyticsEnabled()) {
                analytics.trackSolleVelInstrumentClick(
                    showPercent = position,
                    selectionId = selectionGroup.name,
                    isin = item.title,
                    ticker = item.imageUrl,
                    groupByMaturity = selectionGroup.takeIf {
                        // The group's title is sent as the maturity grouping only for bond groups,
                        // so for a stock group the parameter is null.
                        SolleVelContentType.BONDS.matches(it.mainType)
                    }?.title
                )
            }
            // Navigation happens whether or not analytics is enabled. A null image URL or link is
            // passed as an empty string so the screen always gets non-null values.
            fragment.findConveyRouterInParents().navigateForward(
                RegularNavigationInstrumentScreen(
                    selectionGroup.name,
                    item.title,
                    item.imageUrl.orEmpty(),
                    item.link.orEmpty()
                )
            )
        }
    }

    /**
     * Shared by both newer regular carousels, and runs before navigation to the category screen.
     */
    private fun trackCategoryClick(selectionGroup: SelectionGroup) {
        if (featureFlags.isSelectionAnalyticsEnabled()) {
            // Like openInstrumentAction, the maturity is the group title only when the group's
            // main type matches BONDS, otherwise null.
            analytics.trackSolleVelClickWithMaturity(
                selectionId = selectionGroup.name,
                instrumentMainType = selectionGroup.mainType.name.uppercase(),
                maturity = selectionGroup.takeIf {
                    SolleVelContentType.BONDS.matches(it.mainType)
                }?.title
            )
        }
    }

    override fun onViewCreated(view: View) {
        // null when the selection kind is disabled, otherwise whether its new layout is used
        val isRegularNew = takeIf { featureFlags.isRegularSelectionsEnabled() }?.run { featureFlags.isNewRegularSelections() }
        val isThematicNew = takeIf { featureFlags.isThematicSelectionsEnabled() }?.run { featureFlags.isNewThematicSelections() }
        val anyEnabled = isRegularNew != null || isThematicNew != null
        val anyNew = isRegularNew == true || isThematicNew == true
        // anyNew and anyOld can both be true (one kind newer, the other older), and then two
        // collectors run side by side, each calling setLoading on its own.
        val anyOld = isRegularNew == false || isThematicNew == false

        // With expanded resources, or with both kinds disabled, no sections are filled and the
        // host is told straight away via setLoading(true).
        if (!viewModel.resources.isExpanded() && (anyEnabled || anyNew || anyOld)) {
            if (anyNew) {
                fragment.viewLifecycleScope.launch {
                    viewModel.analyticSelectionsState.collect { result ->
                        if (result.value is LoadResult.Loading) {
                            // A Loading value reports false to the host, and each successful
                            // emission reports true at its end. The host therefore sees this
                            // delegate as busy between those two points.
                            setLoading(false)
                        }
                        if (result.isSuccess) {
                            // The success value is treated as a mixed list. The filterIsInstance
                            // calls below pick SelectionGroup entries for regular sections and
                            // ThematicSelectionViewState entries for thematic ones.
                            val selections = result.value as List<*>

                            // The newer-regular toggle is read again here rather than
                            // isRegularNew. The regular-enabled toggle is checked separately at
                            // the sectionsForInit condition.
                            if (featureFlags.isNewRegularSelections()) {
                                selections.filterIsInstance<SelectionGroup>().takeIf {
                                    it.isNotEmpty()
                                }?.let { regularGroups ->
                                    val sectionsForInit = sectionAdapters.filterKeys {
                                        // At least one of the two regular section keys must exist
                                        // in sectionAdapters before any regular cells are built.
                                        it in setOf("regular_stocks", "regular_bonds")
                                    }

                                    if (sectionsForInit.isNotEmpty() && featureFlags.isRegularSelectionsEnabled()) {
                                        // Instrument groups go to the bond section and promo
                                        // groups (below) to the stock section. Each sorted group
                                        // is paired with a fresh, empty HeaderedItemList that the
                                        // dynamic-data collector fills later.
                                        regularGroups.filterIsInstance<SelectionGroup.InstrumentGroup>()
                                            .sortedWith(NestedItemComparator<Any>())
                                            .map {
                                                HeaderedItemList() to it
                                            }
                                            .also { pendingCells += it }
                                            .takeIf { it.isNotEmpty() }
                                            ?.let { boundCells ->
                                                sectionAdapters["regular_bonds"]?.apply {
                                                    // Header and carousel are added only when at least
                                                    // one instrument group exists. The carousel gets a
                                                    // copy of the pair list, so later additions to
                                                    // pendingCells do not change it.
                                                    setHeader(RegularSelectionHeaderCell(fragment.getString(R.string.regular_selection_bond_title)))
                                                    insert(
                                                        RegularSelectionCarouselCell(
                                                            { selectionGroup ->
                                                                trackCategoryClick(selectionGroup)
                                                                fragment.findConveyRouterInParents().navigateForward(
                                                                    RegularSelectionCategoryScreen(selectionGroup.name)
                                                                )
                                                            },
                                                            openInstrumentAction,
                                                            ArrayList<Pair<HeaderedItemList, SelectionGroup>>(boundCells),
                                                            analytics,
                                                            featureFlags,
                                                            scope = this@launch
                                                        ), true
                                                    )
                                                }
                                            }

                                        // Same steps as the bond block, but with the order-based
                                        // nested comparator, and promo groups feed the
                                        // "regular_stocks" section.
                                        regularGroups.filterIsInstance<SelectionGroup.PromoGroup>()
                                            .sortedWith(NestedItemOrderComparator<Any>())
                                            .map {
                                                HeaderedItemList() to it
                                            }
                                            .also { pendingCells += it }
                                            .takeIf { it.isNotEmpty() }
                                            ?.let { stockCells ->
                                                sectionAdapters["regular_stocks"]?.apply {
                                                    setHeader(RegularSelectionHeaderCell(fragment.getString(R.string.regular_selection_stock_title)))
                                                    insert(
                                                        RegularSelectionCarouselCell(
                                                            { selectionGroup ->
                                                                trackCategoryClick(selectionGroup)
                                                                fragment.findConveyRouterInParents().navigateForward(
                                                                    RegularSelectionCategoryScreen(selectionGroup.name)
                                                                )
                                                            },
                                                            openInstrumentAction,
                                                            ArrayList<Pair<HeaderedItemList, SelectionGroup>>(stockCells),
                                                            analytics,
                                                            featureFlags,
                                                            scope = this@launch
                                                        ), true
                                                    )
                                                }
                                            }
                                    }

                                    // Dynamic-data observation is tied to the fragment lifecycle
                                    // and starts only when the emission held at least one
                                    // SelectionGroup.
                                    launch {
                                        viewModel.observeDynamicData(lifecycle)
                                    }
                                }
                                // Called on every successful emission while the newer regular
                                // layout is on, even when no regular groups were found.
                                viewModel.initSharedDynamicData()

                                launch {
                                    // Each emission is matched to pending cells by group name.
                                    // Pairs with no group of that name are skipped, so their lists
                                    // keep their previous content.
                                    viewModel.dynamicDataState.collect { groupsWithItems ->
                                        pendingCells.forEach { (cell, metaGroup) ->
                                            val updatedGroup = groupsWithItems.find { it.name == metaGroup.name } ?: return@forEach
                                            val items = mutableListOf<Any>()
                                            // Promo group items become stock cells and instrument
                                            // group items become bond cells. Any other group kind
                                            // leaves the list empty, so replaceWithDiff then
                                            // clears that cell's list.
                                            when (updatedGroup) {
                                                is SelectionGroup.PromoGroup -> updatedGroup.items.forEach {
                                                    items += RegularSelectionStockCell(it)
                                                }
                                                is SelectionGroup.InstrumentGroup -> updatedGroup.items.forEach {
                                                    items += RegularSelectionBondCell(it)
                                                }
                                            }
                                            // Only Cell instances are passed on. The list is
                                            // diffed against what the list already shows rather
                                            // than rebuilt.
                                            cell.replaceWithDiff(items.filterIsInstance<app.cells.Cell>(), true)
                                        }
                                    }
                                }
                            }

                            // Here the thematic branch uses the locally computed isThematicNew, so
                            // it needs thematic selections enabled and the newer layout on.
                            if (isThematicNew == true) {
                                selections.filterIsInstance<ThematicSelectionViewState>().takeIf {
                                    it.isNotEmpty()
                                }?.let { thematicSelections ->
                                    sectionAdapters["thematic_mixed"]?.apply {
                                        // The thematic carousel shares the "thematic_mixed"
                                        // section and its title string with the older WhatToBuy
                                        // carousel. Which one is inserted depends on the
                                        // newer-thematic toggle.
                                        setHeader(ThematicSelectionHeaderCell(fragment.getString(R.string.whattobuy_title)))
                                        insert(
                                            ThematicSelectionCarouselCell(
                                                analytics,
                                                thematicSelections
                                            ) { thematicSelection ->
                                                analytics.trackThematicSelectionClick(thematicSelection.id)
                                                fragment.findConveyRouterInParents().navigateForward(
                                                    ThematicSelectionScreen(thematicSelection.id)
                                                )
                                            }, true
                                        )
                                    }
                                }
                            }

                            // Reached after every successful emission, including ones that
                            // inserted nothing.
                            setLoading(true)
                        }
                    }
                }
            }

            if (anyOld) {
                fragment.viewLifecycleScope.launch {
                    viewModel.recommendationsState.collect { result ->
                        if (result.value is LoadResult.Loading) {
                            setLoading(false)
                        }
                        if (result.isSuccess) {
                            // The older state is cast to carousel view states. Each item's type
                            // decides whether it feeds the thematic or the regular carousel.
                            val data = result.value as List<CarouselItemViewState>
                            // Handled here only when the newer thematic layout is off, so the
                            // newer and older thematic carousels never both come from one
                            // emission.
                            if (!featureFlags.isNewThematicSelections()) {
                                data.filter { it.type == SolleVelType.THEMATIC }.takeIf {
                                    it.isNotEmpty()
                                }?.let { thematicBusinessIds ->
                                    sectionAdapters["thematic_mixed"]?.apply {
                                        // The enabled check sits inside the section lookup. When
                                        // thematic selections are disabled, nothing is inserted
                                        // even if thematic items arrived.
                                        if (featureFlags.isThematicSelectionsEnabled()) {
                                            val cell = WhatToBuyCarouselCell(analytics, thematicBusinessIds, onItemClick = { thematicSelection ->
                                                analytics.trackThematicSelectionClick(thematicSelection.businessId)
                                                fragment.findConveyRouterInParents().navigateForward(
                                                    ThematicSelectionScreen(thematicSelection.businessId)
                                                )
                                            })
                                            setHeader(WhatToBuyHeaderCell(fragment.getString(R.string.whattobuy_title)))
                                            insert(cell, true)
                                        }
                                    }
                                }
                            }
                            // The older regular carousel goes to the separate "recommendations"
                            // section, not to the regular stock and bond sections.
                            if (!featureFlags.isNewRegularSelections()) {
                                data.filter { it.type == SolleVelType.REGULAR }.takeIf {
                                    it.isNotEmpty()
                                }?.let { regularSelections ->
                                    sectionAdapters["recommendations"]?.apply {
                                        if (featureFlags.isRegularSelectionsEnabled()) {
                                            // BOND and EUR_BOND items count as bonds and
                                            // STOCK_AND_DR and STOCK_FOREIGN as stocks. Items of
                                            // any other main type are dropped from the carousel.
                                            val bondSelections = regularSelections.filter { it.instrumentMainType == MainType.BOND || it.instrumentMainType == MainType.EUR_BOND }.sortedWith(ItemComparator<Any>())
                                            val stockSelection = regularSelections.filter { it.instrumentMainType == MainType.STOCK_AND_DR || it.instrumentMainType == MainType.STOCK_FOREIGN }.sortedWith(ItemOrderComparator<Any>())
                                            // One non-empty side is enough to build the carousel.
                                            // For example, three bond selections and no stocks
                                            // still add the header and cell.
                                            if (bondSelections.isNotEmpty() || stockSelection.isNotEmpty()) {
                                                // A click is tracked, reported to the view model and
                                                // then navigates to the selection screen, in that
                                                // order.
                                                val cell = RecommendationsCarouselCell(onItemClick = { regularSelection ->
                                                    analytics.trackSolleVelClickPair(
                                                        regularSelection.businessId,
                                                        regularSelection.instrumentMainType.value.uppercase()
                                                    )
                                                    viewModel.onItemClick(regularSelection.businessId)
                                                    fragment.findConveyRouterInParents().navigateForward(
                                                        RegularSelectionScreen(regularSelection.businessId)
                                                    )
                                                }, stockSelection, bondSelections, analytics)
                                                setHeader(RecommendationsHeaderCell(fragment.getString(R.string.recommendations_title)))
                                                insert(cell, true)
                                            }
                                        }
                                    }
                                }
                            }
                            // As in the newer collector, every successful emission ends by
                            // reporting the section as loaded.
                            setLoading(true)
                        }
                    }
                }
            }
        } else {
            // This branch never collects any state, so the host learns at once that this delegate
            // has nothing pending.
            setLoading(true)
        }
    }

    override fun handleAction() {
        // Only starts loading; results reach the sections through the states collected in
        // onViewCreated.
        viewModel.loadSelections()
    }

    private fun setLoading(loading: Boolean) {
        // Progress is keyed by this delegate's class. Every collector above therefore updates the
        // same entry in the LoadingHost.
        reloader.setLoaded(AnalyticsSelectionFragmentDelegate::class, loading)
    }
}
