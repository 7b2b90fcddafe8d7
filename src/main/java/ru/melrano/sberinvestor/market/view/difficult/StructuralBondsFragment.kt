/*
 * Shows a screen of bonds in two sections, an initial-offering carousel and a market bond list,
 * each driven by a view-model stream of InvestorResult. onViewCreated attaches both adapters,
 * wires the back arrow, retry buttons and "show all" buttons to view-model calls, then observes
 * the two results and the navigation events. Each result handler shows its error view only when
 * the result is an error and its adapter is empty. While loading with no data it shows placeholder
 * rows, and on success it replaces the items. The offering section is hidden completely when it
 * loads successfully with no bonds.
 */
package ru.melrano.sberinvestor.market.view.difficult

import unnamed.CommonUtils2
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.clicks2.ViewBindingDelegate
import app.welvelio.state.AdapterItem
import app.clicks2.ClickListeners.setThrottledClickListener
import app.ui.listeners2.DefaultListeners
import instrument.view.DefaultItemMarker
import instrument.view.InstrumentViewState
import inv.coreui.fragment.BaseScopeFragment
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtStructuralBondsBinding
import ru.melrano.sberinvestor.market.di.MarketDifficultInstrumentFeatureApi
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import ru.melrano.sberinvestor.market.presentation.difficult.StructuralBondsViewModel
import ru.melrano.sberinvestor.market.view.MarketItemsAdapter

class StructuralBondsFragment :
    BaseScopeFragment(R.layout.fmt_structural_bonds) {

    /**
     * Feature dependency list handed to the scoped base fragment.
     */
    override val dependencies: List<MarketDifficultInstrumentFeatureApi> =
        listOf(MarketDifficultInstrumentFeatureApi)

    private val viewModel: StructuralBondsViewModel by viewModel()
    private val binding by ViewBindingDelegate(FmtStructuralBondsBinding::bind)

    /**
     * Tapping a market bond opens the instrument detail screen for that bond's ticker, through the
     * router found by searching this fragment's parents.
     */
    private val marketBondAdapter = MarketItemsAdapter({ item: InstrumentViewState ->
        CommonUtils2.navigateForward(
            navigationStateStore = CommonUtils2.findConveyRouterInParents(this),
            screen = MarketRootScreen(
                fragment = "DETAIL_INSTRUMENT",
                ticker = item.ticker
            )
        )
    }, null, false)
    private val investmentBondAdapter = InvestmentBondAdapter(
        // Clicks on investment bonds are not handled on this screen
        onItemClick = { }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are attached before the observers are registered, so the first emission already
        // has a list to fill.
        binding.rvMarketBond.adapter = marketBondAdapter
        binding.rvInvestmentBondCarousel.adapter = investmentBondAdapter
        // The toolbar back arrow goes through the activity's back dispatcher, so it behaves like
        // the system back action.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.vInvestmentBondError.setOnRefreshClickListener {
            viewModel.loadInitialOffering()
        }
        binding.vMarketBondError.setOnRefreshClickListener {
            viewModel.loadMarketBonds()
        }
        // The throttled listener ignores rapid repeated taps on the "show all" buttons.
        setThrottledClickListener({
            viewModel.onShowAllInitialOfferingBondsClicked()
        }, binding.btnShowInvestmentBonds)
        setThrottledClickListener({
            viewModel.onShowAllMarketBondsClicked()
        }, binding.btnShowMarketBonds)

        viewModel.apply {
            // Three placeholder rows stand in for market bonds while they load; the offering
            // carousel gets a single placeholder.
            val marketBondsLoading = List(3) { DefaultItemMarker }
            marketBonds.observe(viewLifecycleOwner) { handleLoadedMarketBonds(it, marketBondsLoading) }
            val initialOfferingLoading = listOf(DefaultListeners)
            initialOffering.observe(viewLifecycleOwner) { handleLoadedInitialOffering(it, initialOfferingLoading) }
            // Screens emitted by the view model are opened with the same parent router lookup used
            // for item clicks.
            openScreenEvents.observe(viewLifecycleOwner) { screen ->
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(this@StructuralBondsFragment), screen)
            }
        }
    }

    private fun handleLoadedMarketBonds(result: InvestorResult<*>, loadingItems: List<DefaultItemMarker>) {
        // An error after a successful load keeps the old items and the "show all" button visible.
        // An error with an empty adapter hides the button and shows the error view.
        val showError = result is InvestorResult.Error && marketBondAdapter.items.isEmpty()
        binding.btnShowMarketBonds.isGone = showError
        binding.vMarketBondError.isVisible = showError
        // A loading result that already carries data keeps the current items instead of swapping
        // in placeholders.
        if (result is InvestorResult.Loading) {
            val data = result.data as Collection<*>?
            if (data.isNullOrEmpty()) {
                marketBondAdapter.setItems(loadingItems)
            }
        }
        if (result is InvestorResult.Success) {
            marketBondAdapter.setItems(result.data as List<Any?>)
        }
    }

    private fun handleLoadedInitialOffering(result: InvestorResult<*>, loadingItems: List<DefaultListeners>) {
        val showError = result is InvestorResult.Error && investmentBondAdapter.items.isEmpty()
        binding.btnShowInvestmentBonds.isGone = showError
        binding.vInvestmentBondError.isVisible = showError

        // A Success with an empty or null list sets hideWidget and hides the whole
        // gInitialOffering group. Error and Loading results never hide it.
        val hideWidget = result is InvestorResult.Success
            && (result.data as Collection<*>?).let { it == null || it.isEmpty() }
        binding.gInitialOffering.isGone = hideWidget

        if (result is InvestorResult.Loading) {
            val data = result.data as Collection<*>?
            if (data.isNullOrEmpty()) {
                investmentBondAdapter.setItems(loadingItems)
            }
        }
        if (result is InvestorResult.Success) {
            investmentBondAdapter.setItems(result.data as List<AdapterItem>)
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
