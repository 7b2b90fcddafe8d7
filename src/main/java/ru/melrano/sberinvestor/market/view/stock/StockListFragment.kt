/*
 * Shows the stock instrument list for a StockListScreen read from the fragment arguments. On view
 * creation it passes the screen's grow/fall, search text and stock type to the view model and asks
 * it to load if empty. When a feature toggle allows it and the screen has neither grow/fall nor
 * search text, the recycler gets a chip adapter of stock type quick filters whose taps go to the
 * view model. Each quick filter event opens a new StockListScreen and is reported to analytics.
 * Filters are reset on every start, and the toolbar follows the view model's title and subtitle.
 */
package ru.melrano.sberinvestor.market.view.stock

import app.analytics.events.QuickFilterListener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import app.bundle.BundleCompat
import app.ui.binding3.MultiTypeBinding
import filter.FilterTypeViewHolder
import inv.core.instruments.InstrumentGrowFall
import inv.coreui.adapter.BaseAdapter
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.market.search.api.domain.model.SelectionMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.di.MarketStockFeatureApi
import ru.melrano.sberinvestor.market.doman.analytics.MarketAnalyticsTab
import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter
import ru.melrano.sberinvestor.market.presentation.navigation.StockListScreen
import ru.melrano.sberinvestor.market.presentation.stock.StockListViewModel
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment
import instrument.view.ItemMarker
import app.settings2.FeatureToggles
import unnamed.findConveyRouterInParents
import unnamed.inflateView
import unnamed.navigateForward

/**
 * Фрагмент для перечня акций
 */
class StockListFragment : BaseInstrumentsListFragment<ItemMarker>() {

    /**
     * Casts the lazily read arguments; any access fails if the bundle lacks a StockListScreen
     * under "convey_screen", because requireNotNull throws.
     */
    private val screen get() = screenData as StockListScreen
    override val screenName get() = screen.from
    override val analyticsTab get() = MarketAnalyticsTab.STOCK
    override val deepLinkTarget get() = getString(R.string.analytics_stock_type)

    override val viewModel: StockListViewModel by viewModel()

    /**
     * Read from the arguments only once, on first access; LazyThreadSafetyMode.NONE adds no
     * locking, so it must only be touched from one thread.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", StockListScreen::class.java))
    }

    override val dependencies: List<MarketStockFeatureApi> = listOf(MarketStockFeatureApi)

    override val scopeType: MarketScopeType = MarketScopeType.Stock

    override val selectionMode: SelectionMode
        get() = screen.selectionMode

    /**
     * The router is looked up through the parent fragments and the details screen is pushed on top
     * of this list.
     */
    override fun openInstrumentDetails(instrumentId: String) {
        findConveyRouterInParents()
            .navigateForward(InstrumentDetailMainScreen(instrumentId))
    }

    /**
     * Runs on every start, including when returning from a details screen, and before
     * onViewCreated's applyFilters on first display.
     */
    override fun onStart() {
        super.onStart()
        viewModel.resetFilters()
    }

    override fun onStop() {
        super.onStop()
        viewModel.refreshTrigger.value = false
    }

    private val featureTogglesApi: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureToggles>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.applyFilters(
            screen.instrumentGrowFall,
            screen.searchText,
            screen.stockType
        )
        viewModel.isEnabled
        viewModel.loadIfEmpty()

        // Quick filters appear only on an unfiltered list. For example, a screen opened with
        // search text, or with a grow/fall other than NONE, gets no chips and none of the three
        // observers below.
        if (featureTogglesApi.isStockTypeFilterEnabled &&
            screen.instrumentGrowFall == InstrumentGrowFall.NONE &&
            screen.searchText == null
        ) {
            val adapter = binding.recycler.adapter

            // The adapter is built only when the recycler has none. If one is already set,
            // filterAdapter is not assigned here, and the stockTypes observer reads it, which
            // throws if this lateinit was never set.
            if (adapter == null) {
                filterAdapter = object : BaseAdapter<StockTypeQuickFilter>() {
                    init {
                        // Wraps the inflated chip into a stock type filter holder
                        val createHolder = { itemView: View? ->
                            if (itemView == null) {
                                // A missing item view aborts holder creation instead of failing on
                                // the Chip cast.
                                throw NullPointerException("rootView")
                            }
                            val chip = itemView as Chip
                            FilterTypeViewHolder(
                                MultiTypeBinding(chip, chip, 6),
                                viewModel::onStockTypeClicked
                            )
                        }
                        // The single delegate inflates one chip layout per holder and accepts only
                        // StockTypeQuickFilter items.
                        addDelegate(
                            FunctionalAdapterDelegate(
                                { parent: ViewGroup ->
                                    createHolder(
                                        parent.inflateView(R.layout.filter_type_item_view_redesign, parent, false)
                                    )
                                },
                                { item: Any? -> item is StockTypeQuickFilter }
                            )
                        )
                    }
                }

                binding.recycler.adapter = filterAdapter
            }

            // The event value builds the next StockListScreen, and its typeName is sent as the
            // analytics label.
            viewModel.quickFilterEvents.observe(viewLifecycleOwner) {
                findConveyRouterInParents()
                    .navigateForward(StockListScreen(it))

                analytics.onStockTypeSelected(it.typeName.toString())
            }

            // Hides the whole chip row when the view model reports no stock type filters.
            viewModel.isStockTypesFilterAvailable.observe(viewLifecycleOwner) {
                binding.recycler.isVisible = it
            }

            // Each emission replaces the chip list through the adapter's submitList.
            viewModel.stockTypes.observe(viewLifecycleOwner) {
                filterAdapter.submitList(it)
            }
        }

        viewModel.subtitle.observe(viewLifecycleOwner) {
            toolbar.subtitle = it
        }

        viewModel.title.observe(viewLifecycleOwner) {
            // The title is resolved against current resources and announced, so screen readers
            // hear every change.
            val title = it.resolve(requireContext().resources)
            toolbar.title = title
            toolbar.announceForAccessibility(title)
        }
    }

    /**
     * Assigned only inside the feature-toggle branch of onViewCreated.
     */
    private lateinit var filterAdapter: BaseAdapter<StockTypeQuickFilter>

    /**
     * Resolved from the scope only on the first quick filter event.
     */
    private val analytics: QuickFilterListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<QuickFilterListener>()
    }
}
