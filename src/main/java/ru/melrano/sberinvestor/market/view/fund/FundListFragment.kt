/*
 * Shows a list of market funds filtered by the fund type carried in the fragment's screen
 * arguments, and wires it into the shared instrument-list base class. Arguments are read lazily
 * into a FundListScreen, which drives the analytics tab, the selection mode, the toolbar title and
 * the fund type pushed into the view model's interactor. In onCreate the optional filter delegate
 * is registered, the interactor's previous fund type is remembered, and the list is loaded.
 * onDestroy puts the remembered fund type back on the interactor. Tapping an instrument sends it
 * through the view model, and details open through the router found in the parent fragments.
 */
package ru.melrano.sberinvestor.market.view.fund

import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import bpif.ui.EmptyItem
import bpif.ui.FilterTitleViewHolder
import bpif.ui.MarketAdapter
import app.bundle.BundleCompat
import com.google.android.material.chip.Chip
import app.view.binding.ScrollBinding
import app.market.list.FundsListViewModel
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import inv.coreui.adapter.BaseAdapter
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.network.entity.enums.FundType
import app.ui.binding3.MultiTypeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import portfolio.ReadyPortfoliosChecker
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketFundFeatureApi
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.doman.analytics.MarketAnalyticsTab
import ru.melrano.sberinvestor.market.presentation.navigation.BpifListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.FundListScreen
import ru.melrano.sberinvestor.market.view.MarketItemsAdapter
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class FundListFragment : BaseInstrumentsListFragment<ItemMarker>() {

    override val dependencies: List<MarketFundFeatureApi> = listOf(MarketFundFeatureApi)
    override val scopeType: MarketScopeType = MarketScopeType.Fund

    override val viewModel: FundsListViewModel by viewModel()
    /**
     * Parsed on first access from the "convey_screen" parcelable in the arguments, so it must not
     * be read before arguments are attached; requireNotNull throws if the entry is missing.
     */
    private val screenData: FundListScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", FundListScreen::class.java)
        ) as FundListScreen
    }
    private val tracker: ReadyPortfoliosChecker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ReadyPortfoliosChecker>()
    }

    /**
     * The click callback only publishes the tapped item to mutableInstrumentEvents; the view model
     * decides what happens next.
     */
    private val binder = MarketItemsAdapter(
        { item: InstrumentViewState -> viewModel.mutableInstrumentEvents.value = item }, null, false
    )

    /**
     * Starts with an empty list; rows arrive later through the base class after load.
     */
    override val adapter: BaseAdapter<Any> = MarketAdapter(
        binder,
        emptyList(),
    )

    override val screenName: String?
        get() = screen.from
    override val analyticsTab: MarketAnalyticsTab
        get() = when (screen.fundType) {
            FundType.ALL -> MarketAnalyticsTab.FUNDS
            FundType.ETF -> MarketAnalyticsTab.ETF
            FundType.PIF -> MarketAnalyticsTab.PIF
        }

    override val deepLinkTarget: String?
        get() = getString(R.string.analytics_fund_type)

    override val selectionMode: SelectionMode
        get() = screen.selectionMode

    /**
     * The router is looked up in the parent fragments on each call, and the detail screen is
     * pushed on top of this list.
     */
    override fun openInstrumentDetails(instrumentId: String) {
        val router = findConveyRouterInParents()
        router.navigateForward(
            InstrumentDetailMainScreen(instrumentId)
        )
    }

    private val screen
        get() = screenData
    private var savedFundType: FundType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The filter row with the BPIF chip is shown only on the list of all funds
        val fundsFilters = if (screen.fundType == FundType.ALL) {
            // Inflates without attaching, then adds the view by hand only when attachToRoot is
            // true; the root must be a HorizontalScrollView, and a missing item_bpif child throws
            // NullPointerException.
            val inflate = { inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean ->
                val view = inflater.inflate(R.layout.fmt_fund_filter_item, parent, false)
                if (attachToRoot) {
                    parent.addView(view)
                }
                val chipView: View = ViewBindings.findChildViewById<View>(view, R.id.item_bpif)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.item_bpif)
                    )
                val chip = chipView as Chip
                ScrollBinding(
                    view as HorizontalScrollView,
                    MultiTypeBinding(
                        chip,
                        chip,
                        5,
                    ),
                )
            }
            // The click handler maps a view id to a screen: only item_bpif opens BpifListScreen,
            // and any other id yields null, so nothing happens.
            val bind = { binding: ScrollBinding ->
                tracker.isReady()
                FilterTitleViewHolder(
                    binding,
                    { id: Int ->
                        val screen: BpifListScreen? = when (id) {
                            R.id.item_bpif -> BpifListScreen()
                            else -> null
                        }
                        screen?.let { findConveyRouterInParents().navigateForward(it) }
                    }
                )
            }
            // The filter row is created only for items that are EmptyItem.
            listOf(
                FunctionalAdapterDelegate<ItemMarker, Any, FilterTitleViewHolder>(
                    { parent: ViewGroup ->
                        val binding = inflate(LayoutInflater.from(parent.context), parent, false)
                        bind(binding)
                    },
                    { item: Any? -> item is EmptyItem },
                )
            )
        } else {
            emptyList()
        }

        // Delegates are added before load so the filter row type is known when the first items are
        // bound.
        fundsFilters.forEach {
            binder.addDelegate(it)
        }
        // Captured before the next line overwrites it, so onDestroy can restore it.
        savedFundType = viewModel.interactor.fundType
        viewModel.apply {
            interactor.fundType = screen.fundType
            // With search text "abc", the query is set and both flags become false; with null, no
            // query is set and both flags are true.
            screen.searchText?.let { setQuery(it) }
            mutableIsEnabled.value = screen.searchText == null
            mutableIsLoading.value = screen.searchText == null
        }
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same resource id from getTitle feeds both the visible title and the accessibility
        // announcement.
        toolbar.setTitle(getTitle(screen.fundType))
        toolbar.announceForAccessibility(getString(getTitle(screen.fundType)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Put back the fund type that was set before onCreate; before onCreate ran it is the
        // interactor's default, ALL.
        viewModel.interactor.fundType = savedFundType ?: FundType.ALL
    }
    companion object {
        @JvmStatic
        fun getTitle(type: FundType): Int {
            return when (type) {
                FundType.ALL -> R.string.funds
                FundType.ETF -> R.string.filter_title_etf
                FundType.PIF -> R.string.filter_title_pif
            }
        }
    }
}
