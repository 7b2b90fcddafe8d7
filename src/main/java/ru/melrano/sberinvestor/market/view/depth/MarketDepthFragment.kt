/*
 * Shows the market depth (order book) for the instrument described by the screen object in the
 * fragment arguments. On view creation it asks the view model for the instrument. When that
 * succeeds, it fills the header text and toolbar and then subscribes to depth updates, whose rows
 * are submitted to a list adapter. Tapping a price row rewrites the navigation stack and opens a
 * limit order at that price. Analytics events fire on view creation, on row taps and on view
 * destruction, each gated by the same `DomFeature` flag.
 */
package ru.melrano.sberinvestor.market.view.depth

import unnamed.findConveyRouterInParents
import app.analytics.events.InstrumentAnalytics
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.os.BundleCompat as BundleUtils
import app.ui.decor.DividerItemDecoration
import app.market4.DepthScrollObserver
import depth.state.MarketDepthErrorViewState
import depth.state.MarketDepthItem
import depth.state.MarketDepthLoadingViewState
import domdependency.DomFeatureDependency
import app.trade.flags.DomFeature
import toggles.FeatureToggles
import instrument.view.InstrumentItemFactory
import inv.convey.action.Batch
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.melmero.api.presentation.MelmeRoOrderScreen
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.OrderType
import inv.network.entity.instrument.instrumentType
import inv.util.format.Money
import inv.util.result.InvestorResult
import java.math.BigDecimal
import app.di.module.DiModule
import app.navstate.RootNavStateHolder
import screens.findLastScreen
import unnamed.backTo
import unnamed.backToRoot
import unnamed.navigateForward
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtMarketDepthBinding
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.depth.MarketDepthViewModel
import ru.melrano.sberinvestor.market.presentation.navigation.BuyProxyScreen
import ru.melrano.sberinvestor.market.presentation.navigation.BuyScreen
import ru.melrano.sberinvestor.market.presentation.navigation.MarketDepthScreen
import app.clicks2.ThrottledCallback
import app.clicks2.ViewBindingDelegate

class MarketDepthFragment : BaseScopeFragment(R.layout.fmt_market_depth) {
    override val dependencies: List<DiModule> = listOf(MarketFeatureApi.instance, DomFeatureDependency)

    /**
     * Read on first access from the arguments under "convey_screen". `requireArguments` and
     * `requireNotNull` throw if the arguments or the parcel are absent, so every path below
     * depends on them being present.
     */
    private val screen: MarketDepthScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleUtils.getParcelable(requireArguments(), "convey_screen", MarketDepthScreen::class.java)
        )
    }
    private val binding by ViewBindingDelegate(FmtMarketDepthBinding::bind)
    private val viewModel by viewModel<MarketDepthViewModel>()

    /**
     * Assigned in `onViewCreated`; `showError` and both observers use it, so none of them may run
     * before that assignment.
     */
    private lateinit var adapter: MarketDepthAdapter

    /**
     * Used only for the order-book analytics events, and each of those calls is gated by
     * `featureFlags.isEnabled`.
     */
    private val orderInteractor: InstrumentAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<InstrumentAnalytics>()
    }
    private val featureFlags: DomFeature by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<DomFeature>()
    }
    private val bondFlags: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureToggles>()
    }

    /**
     * Sends the details event with the screen's instrument data, then detaches the adapter. The
     * adapter field outlives the view, so this drops the old `RecyclerView`'s hold on it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (featureFlags.isEnabled) {
            orderInteractor.onOrderBookDetailsShow(
                screen.tradeItem,
                screen.ticker,
                screen.classcode,
                screen.lastDealPrice
            )
        }
        binding.rvItems.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (featureFlags.isEnabled) {
            orderInteractor.onOrderBookShow()
        }
        // The callback gets the tapped price and the unit-selector status, and both are passed
        // unchanged into the order screen.
        adapter = MarketDepthAdapter { price, selectorStatus ->
            val transactionType = screen.transactionType
            val tradeItem = screen.tradeItem
            // Taps do nothing unless the flag is on and the screen carries both a transaction type
            // and a trade item.
            if (featureFlags.isEnabled && transactionType != null && tradeItem != null) {
                orderInteractor.onOrderBookClick(
                    tradeItem,
                    transactionType,
                    screen.ticker,
                    screen.classcode,
                    price.toString(),
                    screen.lastDealPrice
                )

                // The stack is rewritten from the router's current state. If the stack holds a
                // `BuyScreen`, it goes back to the last one with inclusive = true. If it holds
                // only a `MelmeRoOrderScreen`, it goes back to that instead. Otherwise it goes to
                // the root. A `BuyScreen` wins even when a `MelmeRoOrderScreen` sits above it.
                val router = findConveyRouterInParents()
                val navState = RootNavStateHolder(router.state)
                val tradeOp = navState.findLastScreen(MelmeRoOrderScreen::class)
                val buyScreen = navState.findLastScreen(BuyScreen::class)

                if (buyScreen != null) {
                    navState.backTo(buyScreen, inclusive = true)
                } else if (tradeOp != null) {
                    navState.backTo(tradeOp, inclusive = true)
                } else {
                    navState.backToRoot()
                }
                // Always opens a LIMIT order whose limit price is the tapped row's price,
                // whichever branch trimmed the stack.
                navState.navigateForward(
                        BuyProxyScreen(
                        instrumentId = screen.instrumentId,
                        classcode = screen.classcode,
                        ticker = screen.ticker,
                        tradeItem = tradeItem,
                        transactionType = transactionType,
                        orderType = OrderType.LIMIT.name,
                        limitPrice = price,
                        bonUnitSelectorPercent = selectorStatus,
                    )
                )
                // The `navState` steps only build up items. Nothing reaches the router until this
                // single `Batch` dispatch carries the whole rewritten stack.
                router.dispatch(Batch(navState.items))
            }
        }.also {
            // Restarts the whole chain from the instrument request. On success, that chain
            // subscribes to depth again.
            it.clickCallback = ThrottledCallback { _, _ ->
                viewModel.loadInstrument(screen.instrumentId, screen.classcode, screen.ticker)
            }
        }
        val divider = DividerItemDecoration(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.divider_full_width
            )
        )
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(divider)
        // With no animator, submitted lists replace rows without item animations.
        binding.rvItems.itemAnimator = null

        val toolbar = binding.toolbar
        // The back press is forwarded only when the toolbar's context is an `Activity`; otherwise
        // the tap does nothing.
        toolbar.setNavigationOnClickListener {
            (toolbar.context as? Activity)?.onBackPressed()
        }

        binding.toolbar.isVisible = screen.showToolbar

        viewModel.instrumentLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is InvestorResult.Error -> showError()
                is InvestorResult.Loading -> {
                    binding.groupHeader.isVisible = false
                    // While loading, the header is hidden and the list holds a single placeholder
                    // row.
                    adapter.submitList(listOf(MarketDepthLoadingViewState(screen.showToolbar)))
                }
                is InvestorResult.Success -> {
                    val instrument = result.data.instrument
                    val isBond = instrument.instrumentType == InstrumentType.BOND
                    // Bonds get a bond-specific title only when the bond feature is on, with yield
                    // text if the yield toggle is also on. Every other case, including bonds with
                    // the feature off, shows the amount line. That line formats zero money in the
                    // instrument's currency alongside its exchange.
                    val infoText = if (isBond && bondFlags.isBondFeatureEnabled) {
                        if (bondFlags.isYieldEnabled) {
                            getString(R.string.depth_bond_price_with_yield_title)
                        } else {
                            getString(R.string.depth_amount_bond_title)
                        }
                    } else {
                        getString(
                            R.string.depth_amount,
                            Money(BigDecimal.ZERO, instrument.currency).format(),
                            instrument.exchange
                        )
                    }

                    binding.tvPrice.text =infoText

                    // If the factory returns null, the toolbar keeps whatever title and subtitle
                    // it already had.
                    val toolbarSubtitle= InstrumentItemFactory.createItemByType(
                        result.data,
                        binding.toolbar.resources,
                        false,
                        null,
                        null,
                        14
                    )

                    toolbarSubtitle?.let {
                        binding.toolbar.title = it.name
                        binding.toolbar.subtitle = it.description
                    }

                    // Depth is subscribed only after the instrument arrives, and again on every
                    // later `Success` emission of the instrument data.
                    viewModel.subscribeMarketDepth(screen.showToolbar)
                }
            }
        }

        viewModel.depth.observe(viewLifecycleOwner) { result ->
            when (result) {
                is InvestorResult.Success -> {
                    val items = result.data.items
                    // Register the scroll observer only when depth rows first appear
                    if (items.any { it is MarketDepthItem } && !adapter.currentList.any { it is MarketDepthItem }) {
                        // The check compares against `currentList` before the `submitList` call
                        // below, so it must stay ahead of that call. Moving it after the submit
                        // would make the "first appearance" test always false.
                        adapter.registerAdapterDataObserver(
                            DepthScrollObserver(
                                binding.rvItems
                            )
                        )
                    }
                    // The column header is shown only when at least one real depth row is present.
                    // Lists of other item types keep it hidden.
                    val dataExist = items.any { it is MarketDepthItem }
                    binding.groupHeader.isVisible = dataExist
                    adapter.submitList(items)
                }
                is InvestorResult.Error -> {
                    showError()
                }
                else -> {

                }
            }
        }
        // Starts the load chain. Depth rows appear only after this request succeeds and triggers
        // the subscription above.
        viewModel.loadInstrument(screen.instrumentId, screen.classcode, screen.ticker)
    }

    /**
     * Replaces the whole list with one error row and hides the header. Screens opened from
     * `TRADE_ORDER` get the `ERROR_TRY_REFRESH` state; all others get plain `ERROR`.
     */
    private fun showError() {
        binding.groupHeader.isVisible = false
        adapter.submitList(
            listOf(
                MarketDepthErrorViewState(
                    if (screen.fromScreen == FromType.TRADE_ORDER) {
                        DepthErrorView.StateType.ERROR_TRY_REFRESH
                    } else {
                        DepthErrorView.StateType.ERROR
                    },
                    screen.showToolbar
                )
            )
        )
    }
}
