/*
 * Feeds two sections of a shared list, recent search queries and recently watched instruments,
 * from two flows on a view model resolved in the delegate's scope. Each collector rebuilds only
 * its own section, then submits both sections to the adapter with a diff, so their order stays
 * fixed and the other section keeps its current contents. Tapping a query logs it and passes it to
 * the callback. Tapping a watched instrument logs it, then either navigates forward or returns the
 * instrument to the caller, depending on the screen's selection mode. All collection starts in
 * onViewCreated.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.search.impl.presentation.delegate

import android.view.View
import analytics.MarketAnalytics
import androidx.core.os.bundleOf
import app.cells.EmptyItem
import app.cells.HeaderedItemList
import common.CommonUtils
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.market.search.api.presentation.navigation.MarketSearchScreen
import inv.feature.market.search.impl.presentation.cell.RecentHeaderCell
import inv.feature.market.search.impl.presentation.cell.RecentQueryCell
import inv.feature.market.search.impl.presentation.cell.RecentlyWatchedCell
import inv.feature.market.search.impl.presentation.viewmodel.SearchRecentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.os.BundleCompat as BundleParcelables
import results.FragmentResults
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.resolveViewModel
import bundles.BundleBuilder

class SearchRecentDelegate<F : BaseScopeFragment>(
    fragment: F,
    private val adapter: HeaderedItemList,
    private val onQuerySelected: (String) -> Unit
) : FragmentDelegate<F>(fragment) {

    /**
     * Read lazily from the "convey_screen" argument and used only in the watched-item tap handler,
     * so requireNotNull throws on the first such tap if the argument is absent.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleParcelables.getParcelable(
                fragment.requireArguments(),
                "convey_screen",
                MarketSearchScreen::class.java
            )
        ) as MarketSearchScreen
    }

    /**
     * Resolved on first access in onViewCreated against the fragment's viewModelStore, so a
     * recreated view gets the same view model instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            SearchRecentViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    /**
     * Resolves MarketAnalytics from the scope; it is used only to log taps in both sections.
     */
    private val recentItemsStore by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarketAnalytics>()
    }

    private val recentQueriesSection = HeaderedItemList()
    private val recentlyWatchedSection = HeaderedItemList()

    /**
     * Both collectors submit this same list, so queries always render above watched items.
     */
    private val sections = listOf(recentQueriesSection, recentlyWatchedSection)

    override fun onViewCreated(view: View) {
        fragment.viewLifecycleScope.launch {
            viewModel.recentQueries.collectLatest { recentQueries ->
                if (recentQueries.isEmpty()) {
                    // Clearing both items and header drops the section from the list instead of
                    // leaving a header with no rows.
                    recentQueriesSection.clear()
                    recentQueriesSection.clearHeader()
                    adapter.replaceWithDiff(sections, true)
                    return@collectLatest
                }

                // A header is built only while the current one is an EmptyItem, so later non-empty
                // emissions keep the existing header object.
                if (recentQueriesSection.header is EmptyItem) {
                    recentQueriesSection.header = RecentHeaderCell(R.string.recent_query_header_title)
                }

                // The whole query list goes into one cell, so this section holds a single item
                // under its header.
                recentQueriesSection.replaceItems(
                    listOf(
                        RecentQueryCell(recentQueries) { query ->
                            recentItemsStore.trackSuggestionClick(query)
                            onQuerySelected(query)
                        }
                    )
                )

                adapter.replaceWithDiff(sections, true)
            }
        }

        // Collected in the view lifecycle owner's scope, so collection stops when the view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recentlyWatched.collectLatest { recentQueries ->
                if (recentQueries.isEmpty()) {
                    // Same empty handling as the queries section: items and header are both
                    // removed.
                    recentlyWatchedSection.clear()
                    recentlyWatchedSection.clearHeader()
                    adapter.replaceWithDiff(sections, true)
                    return@collectLatest
                }

                // Same header rule as the queries section.
                if (recentlyWatchedSection.header is EmptyItem) {
                    recentlyWatchedSection.header =
                        RecentHeaderCell(R.string.recently_watched_header_title)
                }

                recentlyWatchedSection.replaceItems(
                    listOf(
                        RecentlyWatchedCell(recentQueries) { item ->
                            recentItemsStore.trackPreviouslyViewedClick(item.isin, item.type)
                            // 0 opens the instrument screen, 1 returns the picked instrument to the caller
                            when (screen.selectionMode.ordinal) {
                                // Only ordinals 0 and 1 are handled; any other mode ignores the
                                // tap after it has been logged.
                                0 -> {
                                    // The router is looked up through the parent fragments.
                                    val router = CommonUtils.findConveyRouterInParents(fragment)
                                    CommonUtils.navigateForward(
                                        router,
                                        MarketRootScreen(
                                            mainType = item.type,
                                            classcode = item.classCode,
                                            ticker = item.ticker
                                        )
                                    )
                                }

                                1 -> {
                                    // The name and isin are sent under the "instrument_selected"
                                    // result key before this screen is popped.
                                    FragmentResults.passResultToFragment(
                                        bundleOf(
                                            "instrument_selected_title" to item.name,
                                            "instrument_selected_isin" to item.isin
                                        ), fragment,
                                        "instrument_selected"
                                    )

                                    CommonUtils.goBack(
                                        CommonUtils.findConveyRouterInParents(fragment)
                                    )
                                }
                            }

                        }
                    )
                )

                // Resubmits both sections so the diff picks up the rebuilt watched cell.
                adapter.replaceWithDiff(sections, true)
            }
        }
    }
}
