/*
 * Hosts a searchable, filterable list of market instruments whose subclasses supply the view
 * model, selection mode, scope type and how details open. onViewCreated binds the view model's
 * LiveData to the views. Results switch between spinner, list and error panel. A tapped item
 * either returns its name and ISIN to the caller or opens a details screen. Filter store emissions
 * rebuild the chip row, and removing a chip clears one filter field. Lifecycle hooks reset filters
 * on start, clear the refresh trigger on stop, and detach the adapter and log analytics when the
 * view is destroyed.
 */
package ru.melrano.sberinvestor.market.view.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.MarketAnalytics
import navstate.NavStateStore
import app.portfolio.state.EmptyViewState
import filterstate.FilterState
import app.market.search.FilteringTypeAdapter
import app.market.search.SearchQueryListener
import inv.coreui.fragment.injectUnsafe
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import instrumentopening.instrumentOpeningAction
import inv.coreui.adapter.BaseAdapter
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.feature.market.search.api.presentation.navigation.MarketSearchScreen
import inv.feature.tradingtime.api.presentation.model.TradeState
import inv.feature.tradingtime.api.presentation.navigation.TradingTimeNoTradesDialogScreen
import inv.util.result.InvestorResult
import unnamed.backTo
import unnamed.navigateForward
import unnamed.goBack
import common.router
import navigation.showDialog
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtInstrumentsListBinding
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.doman.analytics.MarketAnalyticsTab
import ru.melrano.sberinvestor.market.models.domain.FilteringType
import ru.melrano.sberinvestor.market.presentation.filtering.BaseInstrumentsListViewModel
import ru.melrano.sberinvestor.market.presentation.navigation.InstrumentFilterScreen
import ru.melrano.sberinvestor.market.view.MarketItemsAdapter
import screens.findLastScreen
import scopes.DependencyProvider
import app.clicks2.ViewBindingDelegate
import uiutils.setOnThrottledClickListener

/**
 * Базовый функционал в списке инструментов с фильтрацие
 */
abstract class BaseInstrumentsListFragment<T : ItemMarker>(@LayoutRes layout: Int = R.layout.fmt_instruments_list) :
    BaseScopeFragment(layout), DependencyProvider {

    /**
     * Last filter state seen from the filter store, compared on each emission to decide whether to
     * scroll to the top; it is null until the first emission, so that first emission always
     * scrolls to position 0.
     */
    var filterState: FilterState? = null
    /**
     * Chooses what a tap on an instrument does in the instrumentEvents observer: SELECTION returns
     * a result, INFORMATION opens details, any other value does nothing.
     */
    abstract val selectionMode: SelectionMode

    private val tracker by injectUnsafe<MarketAnalytics>()
    private val deepLinkMarketAnalytics by injectUnsafe<deeplinks.MarketAnalytics>()

    abstract val scopeType: MarketScopeType

    /**
     * Called in INFORMATION mode only when instrumentOpeningAction takes its onUnchecked branch;
     * the onChecked branch opens InstrumentDetailMainScreen instead.
     */
    abstract fun openInstrumentDetails(instrumentId: String)

    /**
     * Declared final, so every subclass gets the search field's focus cleared when the fragment
     * pauses.
     */
    final override fun onPause() {
        super.onPause()
        binding.searchViewRedesign.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from a screen pushed on top, so filters are
        // reset each time the list becomes visible again.
        viewModel.resetFilters()
    }
    override fun onStop() {
        super.onStop()
        // Leaves the trigger at false while stopped; the retry handler then writes false and true
        // in that order.
        viewModel.refreshTrigger.value = false
    }

    val binding by ViewBindingDelegate(FmtInstrumentsListBinding::bind)
    abstract val viewModel: BaseInstrumentsListViewModel<T>
    val toolbar: Toolbar get() = binding.toolbar
    /**
     * When a subclass sets this, onViewCreated reports it once per view creation through the deep
     * link analytics.
     */
    open val deepLinkTarget: String? = null
    open fun getLoggerScreenName(): String? = null

    /**
     * The click callback only writes the tapped InstrumentViewState into mutableInstrumentEvents;
     * navigation happens in the instrumentEvents observer. This adapter is a fragment property, so
     * it survives view recreation and is detached in onDestroyView.
     */
    open val adapter: BaseAdapter<Any> = MarketItemsAdapter(
        { item: InstrumentViewState ->
            viewModel.mutableInstrumentEvents.value = item
        },
        null, false
    )

    // Hides the soft keyboard shown for this view, if the view is attached to a context
    private fun View.hideKeyboard() {
        val viewContext = context ?: return
        (viewContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu must be inflated first, because the countContainer, countFilter and
        // actionFilterItem lookups and menu.findItem(R.id.action_filter) below search inside it.
        binding.toolbar.inflateMenu(R.menu.menu_instruments_filter)
        binding.toolbar.setNavigationOnClickListener {
            router.goBack()
        }


        // The spinner starts hidden; the results observer decides which of spinner, list or error
        // view is shown.
        binding.loading.visibility = View.GONE
        binding.rvInstruments.layoutManager = LinearLayoutManager(context)
        binding.rvInstruments.adapter = adapter
        binding.errorView.setOnRefreshClickListener {
            viewModel.refreshTrigger.value = false
            // Writing false before true makes the value change to true even when it already held
            // true.
            viewModel.refreshTrigger.value = true
        }

        viewModel.instrumentEvents.observe(viewLifecycleOwner)
        {
            when (selectionMode) {
                SelectionMode.SELECTION -> {
                    // SELECTION mode hides the keyboard and sends the name and ISIN to the parent
                    // fragment manager under "instrument_selected", then navigates back.
                    binding.searchViewRedesign.hideKeyboard()
                    val bundle = bundleOf(
                        "instrument_selected_title" to it.name,
                        "instrument_selected_isin" to it.isin
                    )
                    parentFragmentManager.setFragmentResult(
                        "instrument_selected",
                        bundle
                    )
                    val navigationRouter: NavStateStore = router
                    // If a MarketSearchScreen is on the stack, navigation returns to the last one
                    // through backTo with true; otherwise it goes back a single step.
                    val screen: MarketSearchScreen? = navigationRouter.findLastScreen(MarketSearchScreen::class)
                    if (screen != null) {
                        navigationRouter.backTo(screen, true)
                    } else {
                        navigationRouter.goBack()
                    }
                }

                SelectionMode.INFORMATION -> {
                    binding.searchViewRedesign.hideKeyboard()
                    // The instrument's availabilityForOpening picks the branch: onUnchecked defers
                    // to the subclass, onChecked pushes the shared details screen with the same
                    // id.
                    it.availabilityForOpening
                        .instrumentOpeningAction(
                            onUnchecked = {
                                openInstrumentDetails(it.id)
                            },
                            onChecked = {
                                router.navigateForward(InstrumentDetailMainScreen(it.id))
                            }
                        )
                }

                // The list screens open in these two modes only.
                else -> Unit
            }
        }
        viewModel.refreshEvents.observe(viewLifecycleOwner) {
            // Every refreshEvents emission pushes InstrumentFilterScreen for this fragment's
            // scopeType.
            router.navigateForward(InstrumentFilterScreen(scopeType))
        }
        // Success shows its data and Error shows only the error view. Loading shows its partial
        // data if present, otherwise the view model's cached items, and falls back to the bare
        // spinner only when both are null. So a reload over cached items keeps the list visible
        // instead of blanking it.
        viewModel.results.observe(viewLifecycleOwner) {
            if (it is InvestorResult.Success) {
                showInstruments(it.data)
            }
            if (it is InvestorResult.Error) {
                binding.loading.visibility = View.GONE
                binding.clListContainer.visibility = View.GONE
                binding.errorView.visibility = View.VISIBLE
            }
            if (it is InvestorResult.Loading)
                it.data?.run { showInstruments(this) } ?: run {
                    val cachedItems = viewModel.getCachedItems()
                    if (cachedItems != null) {
                        showInstruments(cachedItems)
                    }
                    else {
                        binding.loading.visibility = View.VISIBLE
                        binding.clListContainer.visibility = View.GONE
                        binding.errorView.visibility = View.GONE
                    }
                }
        }
        // Badge in the toolbar: a count of 3 shows "3" and makes the container visible, while 0 or
        // less hides it. If the inflated menu lacks these views, the null-safe lookups do nothing.
        viewModel.filterCount.observe(viewLifecycleOwner) { count ->
            binding.toolbar.findViewById<FrameLayout>(R.id.countContainer)?.also { container ->
                if (count > 0) {
                    binding.toolbar.findViewById<TextView>(R.id.countFilter)?.let {
                        it.text = count.toString()
                    }
                    container.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE
                }
            }
        }
        setOnThrottledClickListener(
            {
                // The throttled listener limits how often rapid taps on the filter action reach
                // clickFilters.
                viewModel.clickFilters()
            },
            binding.toolbar.findViewById<View>(R.id.actionFilterItem)
        )

        val chipGroup = binding.filtersChipGroup
        // The callback reads store.current at click time and writes a copy with one field cleared.
        // RESET_ALL only sets filtersApplied to false, and RESET_ONLY_MY_TICKERS sets allTickers
        // to true, leaving the other selections as they were.
        val filteringAdapter =
            FilteringTypeAdapter(resources, { filterType ->
                val filterStore = viewModel.filterStore
                val store = filterStore.store
                when (filterType) {
                    FilteringType.QUANTITY_FILTER -> {
                        filterStore.setCurrent(store.current.copy(selectedQuantityFilter = emptySet()))
                    }

                    FilteringType.EXCHANGE_FILTER -> {
                        filterStore.setCurrent(store.current.copy(selectedExchanges = emptySet()))
                    }

                    FilteringType.SECTOR_FILTER -> {
                        filterStore.setCurrent(store.current.copy(selectedChips = emptySet()))
                    }
                    FilteringType.BROKER_FILTER -> {
                        filterStore.setCurrent(store.current.copy(selectedBrokers = emptySet()))
                    }

                    FilteringType.CURRENCY_FILTER -> {
                        filterStore.setCurrent(store.current.copy(selectedCurrency = emptySet()))
                    }

                    FilteringType.ORDERS_FILTER -> {
                        filterStore.setCurrent(store.current.copy(selectedOrders = emptySet()))
                    }

                    FilteringType.INSTRUMENT_TYPE_FILTER -> {
                        filterStore.setCurrent(store.current.copy(selectedInstrumentType = null))
                    }

                    FilteringType.RESET_ALL -> {
                        filterStore.setCurrent(store.current.copy(filtersApplied = false))
                    }

                    FilteringType.RESET_ONLY_MY_TICKERS -> {
                        filterStore.setCurrent(store.current.copy(allTickers = true))
                    }
                }
            })

        // The store's state flow is observed as LiveData for the view's lifetime; every emission
        // rebuilds the chips from filterValues, and only a changed state resets the scroll.
        viewModel.filterStore.store.state.asLiveData().observe(viewLifecycleOwner) { filterState ->
            if (this.filterState != filterState) {
                binding.rvInstruments.scrollToPosition(0)
            }
            this.filterState = filterState
            filteringAdapter.addChips(filterState.filterValues(), chipGroup)
        }

        viewModel.isLoading.observe(viewLifecycleOwner)
        {
            // The filter menu item is shown while isLoading is true and hidden while it is false.
            binding.toolbar.menu.findItem(R.id.action_filter).isVisible = it

        }
        viewModel.isEnabled.observe(viewLifecycleOwner)
        {
            // The search field is shown only while isEnabled is true, and the query listener is
            // attached only on true values.
            binding.searchViewRedesign.isVisible = it
            if (it) {
                binding.searchViewRedesign.setOnQueryTextListener(SearchQueryListener(this@BaseInstrumentsListFragment))
            }
        }
        // Checked once at view creation: the trading time banner observer is registered only when
        // connectionManager is not active.
        if (!viewModel.connectionManager.isActive()) {
            viewModel.tradingTime.observe(viewLifecycleOwner) { state ->
                val tradeState = state?.tradeState
                // Four trade states count as trading; a null state or any other state hides the
                // banner, and showPreLogin runs only before the banner is shown.
                val isDuringTrades = tradeState == TradeState.TRADINGS ||
                    tradeState == TradeState.AFTERNOON_FINISH_LESS_THAN_THIRTY_MINUTES ||
                    tradeState == TradeState.EVENING_FINISH_LESS_THAN_THIRTY_MINUTES ||
                    tradeState == TradeState.EVENING_FINISH_MORE_THAN_THIRTY_MINUTES
                if (isDuringTrades) binding.viewTradingBanner.showPreLogin()
                binding.viewTradingBanner.isVisible = isDuringTrades
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // The event payload is cast to String? and passed to the no-trades dialog.
            router.showDialog(TradingTimeNoTradesDialogScreen(it as String?))
        }
        with(tracker) {
            // With an active connection the tab show is logged with analyticsTab and screenName;
            // otherwise a no-client screen start is logged.
            if (viewModel.connectionManager.isActive()) {
                onTabShow(analyticsTab, screenName)
            } else {
                onNoClientScreenStart()
            }
        }
        deepLinkTarget?.let { deepLinkMarketAnalytics.openDeepLink(it, null) }

    }

    open fun showInstruments(items: List<ItemMarker>) {
        // An empty list is replaced by a single EmptyViewState row, so the list container is still
        // shown with a placeholder item; the spinner and error view are then hidden.
        if (items.isNotEmpty()) {
            adapter.setItems(items)
        } else {
            adapter.setItems(listOf(EmptyViewState()))
        }
        binding.loading.visibility = View.GONE
        binding.clListContainer.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
    }

    open val screenName: String? = null

    open val analyticsTab: MarketAnalyticsTab? = null
    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            // Because the adapter property outlives the view, clearing it here drops the destroyed
            // RecyclerView's link to it.
            rvInstruments.adapter = null
        }
        with(tracker) {
            // The no-client tab show is logged only when connectionManager is inactive at the time
            // the view is destroyed.
            if (!viewModel.connectionManager.isActive()) {
                onNoClientTabShow(analyticsTab, screenName)
            }
        }
    }
}
