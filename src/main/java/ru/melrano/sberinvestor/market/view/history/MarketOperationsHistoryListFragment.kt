/*
 * Shows one instrument's operation history as a list, with an optional supplementary block above
 * it, driven by two view models. onViewCreated builds both adapters and decides whether to chain
 * them. It then subscribes to the view models' LiveData streams and only after that starts the
 * loads. Clicks from the adapters come back as callbacks here: a cancel confirmation, trade
 * navigation, a stop-loss hint and detail navigation through the router found in parent fragments.
 * The instrument id and type come from the fragment arguments and are read lazily.
 */
package ru.melrano.sberinvestor.market.view.history

import agreement.AgreementOption
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import inv.coreui.extensions.showMsgDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import layout.binding.SelectableRootBinding
import alert.showPopupAlert
import app.di.module.DiModule
import app.history.analytics.HistoryAnalyticsListener
import app.analytics.events.InstrumentAnalytics
import inv.coreui.fragment.BaseScopeFragment
import inv.design.view.empties.EmptyView
import inv.feature.history.api.analytics.HistoryAnalyticsError
import inv.feature.history.api.presentation.adapter.OperationsHistoryListAdapter
import app.history.HistoryItemViewState
import app.history.HistoryWarnings
import app.history.LoadingViewState
import app.history.SuccessViewState
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen
import inv.feature.history.api.presentation.viewmodel.OperationsHistoryViewModel
import inv.feature.ipo.info.api.presentation.navigation.IpoCancelOrderScreen
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.TransactionType
import inv.network.entity.portfolio.OperationHistoryItem
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import history.HistoryFeatureToggles
import resourceprovider.ResourceProvider
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtMarketHistoryListBinding
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.history.MarketOperationHistoryViewModel
import ru.melrano.sberinvestor.market.presentation.navigation.BuyProxyScreen
import ru.melrano.sberinvestor.market.view.history.hint.StoplossHintDialog
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate
import viewholders.EmptyViewHolder
import androidx.viewbinding.ViewBindings
import java.io.Serializable
import androidx.activity.s_2
import views.ViewFinder

class MarketOperationsHistoryListFragment : BaseScopeFragment(R.layout.fmt_market_history_list) {

    /**
     * Bound from the fragment's current view by the delegate, so it is only usable between view
     * creation and view destruction.
     */
    private val binding: FmtMarketHistoryListBinding by ViewBindingDelegate(FmtMarketHistoryListBinding::bind)
    override val dependencies: List<DiModule> = listOf(MarketFeatureApi.instance, AgreementOption)
    /**
     * Both adapters are assigned in onViewCreated before any observer is registered, so the
     * observer callbacks never see them uninitialized.
     */
    private lateinit var operationsAdapter: OperationsHistoryListAdapter
    private lateinit var supplementaryAdapter: SupplementaryAdapter

    private val marketViewModel: MarketOperationHistoryViewModel by viewModel()
    private val historyViewModel: OperationsHistoryViewModel by viewModel()
    /**
     * Read once on first access; it is null when the key is absent, and requireArguments throws if
     * the fragment has no arguments bundle at all. NONE means no synchronization, so access stays
     * on one thread.
     */
    private val instrumentId: String? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(KEY_INSTRUMENT_ID, null)
    }
    /**
     * Compared to InstrumentType.BOND by equality below; a missing argument gives null, which is
     * not BOND, so the supplementary block can still appear.
     */
    private val instrumentType: Serializable? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable(KEY_INSTRUMENT_TYPE)
    }
    /**
     * These dependencies are looked up from the fragment's scope on first use rather than at
     * construction.
     */
    private val instrumentAnalytics: InstrumentAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val analytics: HistoryAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val resourceProvider: ResourceProvider by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val featureToggles: HistoryFeatureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every view creation, including when the view is recreated.
        analytics.onFilterCleared()
        operationsAdapter = OperationsHistoryListAdapter(
            historyViewModel::onClickItem,
            ::cancelOperation,
            featureToggles.isEnabled(),
            {
                // Reads historyViewModel.filter when the lambda runs, not when the adapter is
                // built, so paging uses whatever filter is current.
                historyViewModel.loadNextInternal(
                    historyViewModel.filter
                )
            },
            { historyViewModel.reloadIfUnfiltered(instrumentId = instrumentId) },
            { parent: ViewGroup ->
                // Empty-state row shown when the history has no items
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.history_item_empty_view, parent, false)
                // findChildViewById returns null when the id is missing, and this turns that into
                // an exception naming the resource. The cast below requires the inflated root to
                // be a LinearLayout.
                val emptyView = ViewBindings.findChildViewById(itemView, R.id.empty_view) as EmptyView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.empty_view))
                val layout = itemView as LinearLayout
                EmptyViewHolder(SelectableRootBinding(layout, emptyView, layout, 3))
            })
        supplementaryAdapter = SupplementaryAdapter(
            resourceProvider,
            ::openTradeFragment,
            ::showStopLossHint)

        // Bonds never get the supplementary block above the history list
        binding.secondList.adapter = if (instrumentType != InstrumentType.BOND && marketViewModel.dataProvider.isAvailable()) {
            ConcatAdapter(
                supplementaryAdapter,
                operationsAdapter)
        } else {
            operationsAdapter
        }

        // Each result replaces the whole item list: Success passes its data through, and Loading
        // and Error each become a single placeholder row.
        historyViewModel.itemsLiveData.observe(viewLifecycleOwner, Observer { result ->
            val operationsList = when (result) {
                is InvestorResult.Success -> result.data
                is InvestorResult.Loading -> listOf(SuccessViewState)
                is InvestorResult.Error -> {
                    // The tab error event carries the localized history tab title, and the save
                    // error is reported as TIMEOUT.
                    instrumentAnalytics.onTabErrorShow(getString(R.string.history_operations))
                    analytics.onSaveError(HistoryAnalyticsError.TIMEOUT)
                    listOf(LoadingViewState)
                }
            }
            operationsAdapter.setItems(operationsList)
        })
        // Each message is an operation id and leads to the detail navigation in openDetails.
        historyViewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            openDetails(it)
        })
        historyViewModel.errorTypeLiveData.observe(viewLifecycleOwner, Observer {
            analytics.onTypeChanged(it)
            showPopupAlert(HistoryWarnings.cancelWarning)
        })
        // Signals that the list ended incomplete; it reports INCOMPLETE_RESULT and shows the load
        // warning.
        historyViewModel.endOfListLiveData.observe(viewLifecycleOwner, Observer {
            analytics.onSaveError(HistoryAnalyticsError.INCOMPLETE_RESULT)
            showPopupAlert(HistoryWarnings.loadWarning)
        })
        marketViewModel.operations.observe(viewLifecycleOwner, Observer {
            supplementaryAdapter.setItems(it)
        })
        // Loads start after all observers are registered so the first emissions reach them. Both
        // loads receive the same instrumentId, which may be null.
        historyViewModel.loadHistory(instrumentId = instrumentId)
        marketViewModel.loadPortfolioData(instrumentId)
    }

    /**
     * Only the confirming button calls cancelItem; the other button does nothing.
     */
    private fun cancelOperation(item: HistoryItemViewState) {
        showMsgDialog(
            getString(R.string.history_dialog_cancel_order_title),
            getString(R.string.history_dialog_cancel_order_desc),
            getString(R.string.history_dialog_cancel_order_cancel),
            { historyViewModel.cancelItem(item) },
            getString(R.string.history_dialog_cancel_order_not_cancel),
            {})
    }

    /**
     * The when is exhaustive over InstrumentType. STOCK, ETF and CURRENCY open a SELL stop_market
     * order screen with their own trade item label, while BOND and UNKNOWN yield null and no
     * navigation happens.
     */
    private fun openTradeFragment(type: InstrumentType) {
        val screen = when (type) {
            InstrumentType.STOCK -> BuyProxyScreen(
                instrumentId,
                tradeItem = "STOCK",
                transactionType = TransactionType.SELL.name,
                orderType = "stop_market")
            InstrumentType.ETF -> BuyProxyScreen(
                instrumentId,
                tradeItem = "FUND",
                transactionType = TransactionType.SELL.name,
                orderType = "stop_market")
            InstrumentType.CURRENCY -> BuyProxyScreen(
                instrumentId,
                tradeItem = "CURRENCY",
                transactionType = TransactionType.SELL.name,
                orderType = "stop_market")
            InstrumentType.BOND, InstrumentType.UNKNOWN -> null
        }
        if (screen != null) {
            CommonUtils2.navigateForward(
                CommonUtils2.findConveyRouterInParents(this),
                screen)
        }
    }

    private fun showStopLossHint() {
        // showNow commits the dialog synchronously with no tag.
        StoplossHintDialog().showNow(childFragmentManager, null)
    }

    private fun openDetails(id: String) {
        // An id the view model cannot resolve ends here, with no analytics event and no
        // navigation.
        val t = historyViewModel.getOperationType(id) ?: return
        analytics.onTypeDeselected(t)
        // IPO and SPO ids lose a leading "ecm_" (for example "ecm_42" becomes "42"), and ids
        // without it pass through unchanged. Every other type opens the generic detail screen with
        // the full id.
        when (t in listOf(OperationHistoryItem.Type.IPO, OperationHistoryItem.Type.SPO)) {
            true -> CommonUtils2.navigateForward(
                CommonUtils2.findConveyRouterInParents(this),
                IpoCancelOrderScreen(id.removePrefix("ecm_")))
            false -> CommonUtils2.navigateForward(
                CommonUtils2.findConveyRouterInParents(this),
                ProxyHistoryScreen("DETAIL_OPERATION", id))
        }
    }

    companion object {
        /**
         * Callers must put the id and type into the arguments under exactly these keys.
         */
        private const val KEY_INSTRUMENT_ID = "instrumentId"
        private const val KEY_INSTRUMENT_TYPE = "instrumentType"
    }
}
