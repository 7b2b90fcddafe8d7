/*
 * Shows the currency market list for a single settlement type taken from the fragment arguments,
 * switching between loading, error and list states as the view model's results change. onCreate
 * sets the settlement type and the matching FX operation type on the view model before calling
 * load, so the first request uses both. onStart and onStop switch the view model's auto refresh on
 * and off. The view also watches help events, which open instrument details, and command events,
 * which show a no-trades dialog, and it reports the screen to analytics.
 */
package ru.melrano.sberinvestor.market.view.currency

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.MarketAnalytics
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.tradingtime.api.presentation.navigation.TradingTimeNoTradesDialogScreen
import inv.library.config.api.domain.model.OperationType
import inv.util.result.InvestorResult
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.showDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtCurrencyListBinding
import ru.melrano.sberinvestor.market.di.MarketCurrencyFeatureApi
import ru.melrano.sberinvestor.market.presentation.currency.CurrencyListViewModel
import ru.melrano.sberinvestor.market.view.MarketItemsAdapter
import share.instrument.models.domain.currency.SettlementType
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import app.clicks2.ViewBindingDelegate

class CurrencyListFragment : BaseScopeFragment(R.layout.fmt_currency_list) {

    override val dependencies = listOf(MarketCurrencyFeatureApi)
    private val viewModel by viewModel<CurrencyListViewModel>()
    private val binding by ViewBindingDelegate(FmtCurrencyListBinding::bind)
    private lateinit var adapter: MarketItemsAdapter

    /**
     * Resolved from the fragment's scope on first use. LazyThreadSafetyMode.NONE skips locking, so
     * it must only be read from one thread.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<MarketAnalytics>() }

    /**
     * The unchecked cast throws if the argument is missing or holds a different type.
     */
    private val currentSettlementType by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().get(SETTLEMENT_TYPE) as SettlementType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.settlementType = this.currentSettlementType

        // The when is an exhaustive expression, so TODAY and TOMORROW are the only cases, mapping
        // to FX_TOD and FX_TOM.
        viewModel.operationType = when (this.currentSettlementType) {
            SettlementType.TODAY -> OperationType.FX_TOD
            SettlementType.TOMORROW -> OperationType.FX_TOM
        }
        viewModel.load()
    }

    override fun onStart() {
        super.onStart()
        // Auto refresh stays on only while the fragment is started and is switched off again in
        // onStop.
        viewModel.autoRefresh = true
    }

    override fun onStop() {
        super.onStop()
        viewModel.autoRefresh = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader starts hidden. The results observer sets the real visibility of every state.
        binding.loading.visibility = View.GONE
        viewLifecycleOwnerLiveData

        // A tapped item is written into helpEvents, and the helpEventsView observer below turns it
        // into navigation.
        adapter =
                MarketItemsAdapter({ item: InstrumentViewState -> viewModel.helpEvents.value = item },
                                   { viewModel.onCloseHelpClicked() }, false)

        binding.rvCurrencies.layoutManager = LinearLayoutManager(context)
        binding.rvCurrencies.setDetachableAdapter(this.adapter)

        // подписка на список валют
        viewModel.results.observe(viewLifecycleOwner,
                                     Observer { result: InvestorResult<List<ItemMarker>> ->
                                         when (result) {
                                             is InvestorResult.Success -> renderCurrencies(result.data)
                                             is InvestorResult.Error -> {
                                                 // An error hides both the list and the banner
                                                 // container and shows only the error view.
                                                 with(binding) {
                                                     loading.visibility = View.GONE
                                                     rvCurrencies.visibility = View.GONE
                                                     errorView.visibility = View.VISIBLE
                                                     viewTradingBannerContainer.visibility = View.GONE
                                                 }
                                             }
                                             is InvestorResult.Loading -> {
                                                 // Loading can carry the last data. With none, the
                                                 // spinner is shown. Otherwise the existing list is
                                                 // rendered, so it stays visible during a reload.
                                                 val currencies = result.data
                                                 if (currencies == null) {
                                                     with(binding) {
                                                         loading.visibility = View.VISIBLE
                                                         rvCurrencies.visibility = View.GONE
                                                         errorView.visibility = View.GONE
                                                     }
                                                 } else {
                                                     renderCurrencies(currencies)
                                                 }
                                             }
                                         }
                                     })

        // открытие экрана валюты
        viewModel.helpEventsView.observe(viewLifecycleOwner,
                                         Observer { detailsViewState: InstrumentViewState? ->
                                             if (detailsViewState != null) {
                                                 // Only non-null states navigate, using the tapped
                                                 // instrument's id.
                                                 findConveyRouterInParents().navigateForward(InstrumentDetailMainScreen(detailsViewState.id))
                                             }
        })
        // If the view model's navigator is not active, the trading banner is switched to its
        // pre-login state.
        if (!viewModel.navigator.isActive) {
            binding.viewTradingBanner.showPreLogin()
        }

        val noTradingMessage = viewModel.commandEvents

        // Each command event opens the no-trades dialog. The value is cast to String?, which
        // throws if it is a non-null value of another type.
        noTradingMessage.observe(viewLifecycleOwner,
                                 Observer { noTradingMessage ->
                                     findConveyRouterInParents().showDialog(TradingTimeNoTradesDialogScreen(noTradingMessage as String?))
                                 }
        )
        // This runs on every view creation, so a recreated view tracks the screen again.
        analytics.trackScreen(getString(R.string.analytics_currency_type), null)
    }

    /**
     * Used by both Success and Loading with data. The items are set first, then the list and
     * banner container are shown and the loader and error view hidden.
     */
    private fun renderCurrencies(currencies: List<ItemMarker>) {
        adapter.setItems(currencies)
        with(binding) {
            loading.visibility = View.GONE
            rvCurrencies.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            viewTradingBannerContainer.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * The argument key that currentSettlementType reads from the fragment's arguments.
         */
        private const val SETTLEMENT_TYPE = "arg_settlement_type"
    }
}
