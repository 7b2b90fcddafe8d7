/*
 * Drives an instrument search list inside a fragment. It reads the MarketSearchScreen argument,
 * resolves a SearchInstrumentViewModel through Koin, and keeps one CompositeCell section per
 * instrument type, which StateCollector fills from the view model's state flow. Clicks on product
 * cells either open the instrument card or hand the title and ISIN back to the calling fragment,
 * depending on the screen's selection mode. Queries that StateCollector's headers push into the
 * event LiveData open the full per-type search screen. onCreate wires the click listener, and
 * onViewCreated starts state collection, so content arrives only once a view exists.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.search.impl.presentation.delegate

import android.view.View
import androidx.core.os.bundleOf
import app.cells.BindableItem
import app.cells.ClickListener
import app.cells.CompositeCell
import app.cells.HeaderedItemList
import inv.coreui.cell.RequklerProductCell
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.market.search.api.domain.model.InstrumentType
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.feature.market.search.api.presentation.navigation.MarketSearchScreen
import inv.feature.market.search.impl.presentation.viewmodel.SearchInstrumentViewModel
import kotlinx.coroutines.launch
import androidx.core.os.BundleCompat as BundleReader
import results.FragmentResults
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import org.koin.androidx.viewmodel.resolveViewModel
import bundles.BundleBuilder

/**
 * StateCollector calls onExpandChanged before a section toggles in place, and passes onRetry to
 * the retryable error cells. adapter is the list that receives the sections or the error and
 * shimmer cells.
 */
class SearchInstrumentDelegate<F : BaseScopeFragment>(
    fragment: F,
    val adapter: HeaderedItemList,
    val onExpandChanged: (Boolean, BindableItem<*>) -> Unit,
    val onRetry: () -> Unit
) : FragmentDelegate<F>(fragment) {

    /**
     * This lazy uses no synchronization, so the first read happens on first access rather than at
     * construction. requireNotNull throws if the arguments hold no parcelable under
     * "convey_screen".
     */
    val screen: MarketSearchScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleReader.getParcelable(
                fragment.requireArguments(),
                "convey_screen",
                MarketSearchScreen::class.java
            )
        )
    }

    /**
     * The view model is tied to the fragment's ViewModelStore, so the same instance survives
     * configuration changes. It is resolved with the delegate's Koin scope.
     */
    internal val viewModel: SearchInstrumentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = fragment.viewModelStore
        resolveViewModel(
            SearchInstrumentViewModel::class,
            viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    /**
     * buildMap keeps insertion order, which fixes the on-screen order as stock, bond, ETF and then
     * currency. The currency section exists only when the screen enables it, and StateCollector
     * ignores state for any type that has no entry here.
     */
    val sections: Map<InstrumentType, CompositeCell> by lazy(LazyThreadSafetyMode.NONE) {
        buildMap {
            put(InstrumentType.STOCK, CompositeCell())
            put(InstrumentType.BOND, CompositeCell())
            put(InstrumentType.ETF, CompositeCell())
            if (screen.isCurrencyVisible) {
                put(InstrumentType.CURRENCY, CompositeCell())
            }
        }
    }

    override fun onCreate() {
        with(adapter) {
            // Both the list and each section head recompute their visibility before any state has
            // been delivered.
            refreshVisibility()
            sections.values.forEach { it.head.refreshVisibility() }
            listener = object : ClickListener {
                override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
                    handleItemClick(item, view)
                }

                fun handleItemClick(item: BindableItem<*>, view: View?) {
                    // Only product cells react to clicks, and only in the two handled selection
                    // modes.
                    if (item is RequklerProductCell) {
                        when (screen.selectionMode) {
                            SelectionMode.NAVIGATE_TO_CARD -> {
                                val cellData = item.cellData
                                val instrumentId = cellData.instrumentId
                                // A cell without an instrument id gives no navigation at all.
                                if (instrumentId != null) {
                                    val router = fragment.findConveyRouterInParents()
                                    // The instrument type is mapped to the string the market root
                                    // screen expects. Any other type yields an empty string, and
                                    // navigation still proceeds.
                                    val instrumentType = when (cellData.instrumentType) {
                                        InstrumentType.STOCK -> "stock_and_dr"
                                        InstrumentType.BOND -> "bond"
                                        InstrumentType.ETF -> "fund"
                                        InstrumentType.CURRENCY -> "currency"
                                        else -> ""
                                    }
                                    router.navigateForward(
                                        MarketRootScreen(
                                            mainType = instrumentType,
                                            classcode = instrumentId.classcode,
                                            ticker = instrumentId.ticker
                                        )
                                    )
                                }
                            }

                            SelectionMode.RETURN_DETAILS -> {
                                val cellData = item.cellData
                                // The result is posted under the "instrument_selected" key before
                                // leaving the screen. A null ISIN is sent as an empty string, so
                                // the receiver always finds both keys.
                                FragmentResults.passResultToFragment(
                                    bundleOf(
                                        "instrument_selected_title" to cellData.title,
                                        "instrument_selected_isin" to (cellData.instrumentIsin
                                            ?: "")
                                    ),
                                    fragment,
                                    "instrument_selected"
                                )
                                // The router pops this screen once the selection has been handed
                                // back.
                                fragment.findConveyRouterInParents().goBack()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        // StateCollector applies every emission from the view-lifecycle scope, so UI updates stop
        // with that scope.
        fragment.viewLifecycleScope.launch {
            viewModel.stateFlow.collect(
                collector = StateCollector(this@SearchInstrumentDelegate)
            )
        }
        // Events come from the header click in StateCollector and are observed only while the view
        // lifecycle is active.
        viewModel.eventsLiveData.observe(fragment.viewLifecycleOwner) { query ->
            val contentType = when (query.instrumentType) {
                InstrumentType.STOCK -> MarketDestinationType.SEARCH_STOCK.name
                InstrumentType.BOND -> MarketDestinationType.SEARCH_BOND.name
                InstrumentType.ETF -> MarketDestinationType.SEARCH_FUND.name
                else -> null
            }
            // Currency has no full-search destination, so its events and events without query text
            // are dropped.
            if (contentType != null) {
                val search = query.query
                if (search != null) {
                    fragment.findConveyRouterInParents().navigateForward(
                        MarketRootScreen(
                            fragment = contentType,
                            isInstrumentSelectionEnabled = screen.selectionMode == SelectionMode.RETURN_DETAILS,
                            searchText = search
                        )
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Builds product cells for a section, choosing which cells show the action brief. When the
         * tail is animated, every cell except the last shows it. Otherwise, the third cell is the
         * one that hides it. For example, with 5 cells and no animation, take(3).lastIndex is 2,
         * so only index 2 gets false. With animation, only index 4 gets false.
         */
        fun updateSection(
            section: CompositeCell,
            cells: List<RequklerProductCell.ProductCellVO>
        ) {
            with(section) {
                val actionBatching = tail.animated
                val data: List<RequklerProductCell> = cells.mapIndexed { index, item ->
                    val showActionBrief = if (actionBatching) {
                        index != cells.lastIndex
                    } else {
                        index != cells.take(3).lastIndex
                    }
                    RequklerProductCell(item, showActionBrief)
                }
                // All existing cells in the section are replaced in one call, with the flag set to
                // true.
                replaceAll(data, true)
            }
        }
    }

}
