/*
 * Shows one instrument's operation history, optionally with a stop-loss block above it, and routes
 * taps on history entries to the matching detail screen or deep link. The screen arguments come
 * from a parcelable in the fragment arguments. OperationsHistoryViewModel feeds the history list,
 * its navigation messages and its warnings. The stop-loss state holder feeds stop-loss items and
 * action-button availability. onViewCreated builds both adapters, chooses which of them the list
 * shows, registers every observer and only then starts both loads, so the first results reach
 * observers that are already in place.
 */
package inv.feature.instrument.history.presentation

import views.setActionButtonsAvailable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import inv.coreui.extensions.showMsgDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import app.clicks2.ViewBindingDelegate
import layout.binding.SelectableRootBinding as ClientMessageBinding
import app.bundle.BundleCompat
import deeplink2.DeepLinks
import dependencies.DependencyProvider
import domdependency.DomFeatureDependency
import app.trade.flags.DomFeature
import viewholders.EmptyViewHolder
import history.HistoryFeatureToggles
import featuremodules.FeatureModule
import app.history.analytics.HistoryAnalyticsListener
import instrument.actions.InstrumentActionsStateHolder as InstrumentDetailHistoryViewModel
import inv.coreui.fragment.BaseScopeFragment
import inv.design.view.empties.EmptyView
import inv.feature.corpactionsbuybacks.api.presentation.MelteNorOperationDetailsScreen
import inv.feature.corpactionsmeeting.api.presentation.Screens
import inv.feature.dcm.initial.info.api.presentation.IboOrderDetailsScreen
import inv.feature.history.api.analytics.HistoryAnalyticsError
import inv.feature.history.api.presentation.adapter.OperationsHistoryListAdapter
import app.history.HistoryWarnings
import app.history.LoadingViewState
import app.history.SuccessViewState
import inv.feature.history.api.presentation.viewmodel.OperationsHistoryViewModel
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.history.databinding.InstrumentHistoryFmtDetailBinding
import inv.feature.instrument.history.di.InstrumentHistoryFeatureImpl
import inv.feature.instrument.history.presentation.adapter.StopLossAdapter
import inv.feature.instrument.history.presentation.navigation.InstrumentDetailHistoryScreen
import inv.feature.instrument.history.presentation.view.InstrumentStoplossHintDialog
import inv.feature.ipo.info.api.presentation.navigation.IpoCancelOrderScreen
import inv.network.entity.enums.OrderType
import inv.network.entity.portfolio.OperationHistoryItem
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import unnamed.CommonUtils2
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import stoplossitems.StopLossItem
import app.currency3.UiHelpers
import androidx.viewbinding.ViewBindings
import alert.showPopupAlert

class InstrumentDetailHistoryFragment :
    BaseScopeFragment(R.layout.instrument_history_fmt_detail), DependencyProvider {

    override val dependencies: List<FeatureModule> = listOf(
        InstrumentHistoryFeatureImpl,
        DomFeatureDependency
    )

    private val binding by ViewBindingDelegate(InstrumentHistoryFmtDetailBinding::bind)
    private val viewModel: OperationsHistoryViewModel by viewModel()
    /**
     * The type is InstrumentActionsStateHolder under an import alias; it supplies the stop-loss
     * items, the action-button flow and the provider whose isStopLossEnabled() decides whether the
     * stop-loss block is shown.
     */
    private val stateHolder: InstrumentDetailHistoryViewModel by viewModel()

    /**
     * Read on first use: requireArguments() throws if the fragment has no arguments, and
     * requireNotNull throws if "convey_screen" is absent or not an InstrumentDetailHistoryScreen;
     * NONE locking is enough because the value is only read from onViewCreated and its callbacks
     * on the main thread.
     */
    private val screen: InstrumentDetailHistoryScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                InstrumentDetailHistoryScreen::class.java
            )
        )
    }

    /**
     * Resolved from the fragment's scope on first use rather than at construction, so the scope
     * only has to be ready once the view exists.
     */
    private val analytics: HistoryAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    /**
     * Despite its name this is the HistoryFeatureToggles instance; its isEnabled() result is read
     * once per view creation and passed to the history adapter as a fixed flag.
     */
    private val errorReporter: HistoryFeatureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val domFeature: DomFeature by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    /**
     * Gates the onFilterCleared analytics event so it fires only for the first Success or Error
     * result a view receives.
     */
    private var isFirstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    
        // The history adapter's callbacks, in order: a row tap goes to onClickItem; a cancel
        // request opens a confirmation dialog where only the positive action calls cancelItem and
        // the other button does nothing; next-page loading reuses the view model's current filter;
        // the last callback asks for a reload for this screen's instrument.
        val adapterWithError = OperationsHistoryListAdapter(
            viewModel::onClickItem,
            { item ->
                showMsgDialog(
                    title = getString(R.string.history_dialog_cancel_order_title),
                    message = getString(R.string.history_dialog_cancel_order_desc),
                    positiveActionTitle = getString(R.string.history_dialog_cancel_order_cancel),
                    positiveAction = {
                        viewModel.cancelItem(item)
                    },
                    cancelActionTitle = getString(R.string.history_dialog_cancel_order_not_cancel),
                    cancelAction = {}
                )
            },
            errorReporter.isEnabled(),
            { viewModel.loadNextInternal(viewModel.filter) },
            {
                viewModel.reloadIfUnfiltered(screen.instrumentId)
            },
            emptyViewHolderFactory = { parent ->
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.instrument_history_item_empty_view, parent, false)
                val emptyView: EmptyView = ViewBindings.findChildViewById<EmptyView>(itemView, R.id.empty_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.empty_view)
                    )
                val layout = itemView as LinearLayout
                EmptyViewHolder(ClientMessageBinding(layout, emptyView, layout, 1))
            }
        )
    
        // The first callback opens the stop-loss hint dialog with showNow, which commits it at
        // once on the child fragment manager; the second opens a sell order form, but only for
        // stocks, currencies and funds, and does nothing for any other family.
        val stopLossAdapter = StopLossAdapter(
            { InstrumentStoplossHintDialog().showNow(childFragmentManager, null) },
            { detail ->
                if (detail.instrumentType.family in listOf(
                        InstrumentTypeFamily.STOCKS,
                        InstrumentTypeFamily.CURRENCIES,
                        InstrumentTypeFamily.FUNDS
                    )
                ) {
                    // Both branches build the same "order" deep link and differ only in
                    // order_type. For a stock with stop-market orders enabled the query becomes
                    // transaction_type=transaction_sell, tradeItem=STOCK, the instrument's
                    // classcode and ticker, and order_type=stop_market; with the toggle off,
                    // order_type is OrderType.STOPLOSS.name, that is "STOPLOSS".
                    val uri = if (domFeature.isStopMarketOrderEnabled()) {
                        DeepLinks.createBaseBuilder().apply {
                            authority("order")
                            appendQueryParameter("transaction_type", "transaction_sell")
                            appendQueryParameter(
                                "tradeItem",
                                when (detail.instrumentType.family) {
                                    InstrumentTypeFamily.STOCKS -> "STOCK"
                                    InstrumentTypeFamily.BONDS -> "BOND"
                                    InstrumentTypeFamily.CURRENCIES -> "CURRENCY"
                                    InstrumentTypeFamily.FUNDS -> "FUND"
                                    else -> ""
                                }
                            )
                            appendQueryParameter(
                                "classcode",
                                detail.instrumentId.classCode
                            )
                            appendQueryParameter(
                                "ticker",
                                detail.instrumentId.ticker
                            )
                            appendQueryParameter(
                                "order_type",
                                "stop_market"
                            )
                        }.build()
                    } else {
                        DeepLinks.createBaseBuilder().apply {
                            authority("order")
                            appendQueryParameter("transaction_type", "transaction_sell")
                            appendQueryParameter(
                                "tradeItem",
                                when (detail.instrumentType.family) {
                                    InstrumentTypeFamily.STOCKS -> "STOCK"
                                    InstrumentTypeFamily.BONDS -> "BOND"
                                    InstrumentTypeFamily.CURRENCIES -> "CURRENCY"
                                    InstrumentTypeFamily.FUNDS -> "FUND"
                                    else -> ""
                                }
                            )
                            appendQueryParameter(
                                "classcode",
                                detail.instrumentId.classCode
                            )
                            appendQueryParameter(
                                "ticker",
                                detail.instrumentId.ticker
                            )
                            appendQueryParameter(
                                "order_type",
                                OrderType.STOPLOSS.name
                            )
                        }.build()
                    }
                    // Opening goes through this fragment, so it happens in the fragment's own
                    // context.
                    UiHelpers.openUri(this, uri)
                }
            }
        )
    
        // The stop-loss block is shown above the history only for non-bond instruments
        if (screen.instrumentTypeFamily != InstrumentTypeFamily.BONDS && stateHolder.provider.isStopLossEnabled()) {
            // ConcatAdapter lists the stop-loss rows first and the history rows after them. In the
            // other branch the stop-loss adapter is never attached, although its list is still
            // filled by the state collector below.
            binding.recyclerView.adapter = ConcatAdapter(stopLossAdapter, adapterWithError)
        } else {
            binding.recyclerView.adapter = adapterWithError
        }
    
        if (isFirstLoad) {
            analytics.onRetryClicked()
        }
        // Resetting the flag here means every new view, for example one rebuilt after the fragment
        // returns from the back stack, reports its first result again.
        isFirstLoad = true
        // Maps each result to the list shown: Success shows its data, while Loading and Error each
        // show a single placeholder state. Every Error also reports TIMEOUT to analytics, and the
        // first Success or Error of this view additionally fires onFilterCleared.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { result ->
            val items = when (result) {
                is InvestorResult.Success -> {
                    if (isFirstLoad) {
                        analytics.onFilterCleared()
                        isFirstLoad = false
                    }
                    result.data
                }
    
                is InvestorResult.Loading -> listOf(SuccessViewState)
    
                is InvestorResult.Error -> {
                    analytics.onSaveError(HistoryAnalyticsError.TIMEOUT)
                    if (isFirstLoad) {
                        analytics.onFilterCleared()
                        isFirstLoad = false
                    }
                    listOf(LoadingViewState)
                }
            }
            adapterWithError.submitList(items)
        }
    
        // Emits the id of the operation to open; when getOperationType returns null for that id
        // nothing happens, and otherwise the type is reported to analytics before routing.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { operationId ->
            viewModel.getOperationType(operationId)?.let { type ->
                analytics.onTypeDeselected(type)
                // Each branch checks its types in order and strips its own id prefix before
                // building the screen, so "ecm_123" becomes "123" for an IPO or SPO order.
                when {
                    type in listOf(
                        OperationHistoryItem.Type.IPO,
                        OperationHistoryItem.Type.SPO
                    ) -> {
                        CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(this),
                            IpoCancelOrderScreen(operationId.removePrefix("ecm_"))
                        )
                    }

                    type in listOf(
                        OperationHistoryItem.Type.DEPOSITORY_BIDS,
                        OperationHistoryItem.Type.DEPOSITORY_TEND
                    ) -> {
                        CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(this),
                            MelteNorOperationDetailsScreen(operationId)
                        )
                    }

                    // "meet_42" becomes 42L; if the remainder is not a plain number, toLong()
                    // throws NumberFormatException.
                    type == OperationHistoryItem.Type.DEPOSITORY_MEET -> {
                        CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(this),
                            Screens.VelnoTroVotingStatusScreen(
                                operationId.removePrefix("meet_").toLong(),
                                null
                            )
                        )
                    }

                    type == OperationHistoryItem.Type.IBO -> {
                        CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(this),
                            IboOrderDetailsScreen(operationId.removePrefix("ibo_"))
                        )
                    }

                    else -> {
                        // Types without a dedicated screen fall back to the generic
                        // operation-detail deep link and pass the full, unstripped id.
                        val uri = DeepLinks.createBaseBuilder().apply {
                            authority("operation")
                            appendPath("DETAIL_OPERATION")
                            appendQueryParameter("operationId", operationId)
                        }.build()
                        UiHelpers.openUri(this, uri)
                    }
                }
            }
        }
    
        // Every error-type emission is reported to analytics and shows the cancel warning popup.
        viewModel.errorTypeLiveData.observe(viewLifecycleOwner) { type ->
            analytics.onTypeChanged(type)
            showPopupAlert(HistoryWarnings.cancelWarning)
        }
    
        // Every end-of-list emission reports INCOMPLETE_RESULT and shows the load warning popup.
        viewModel.endOfListLiveData.observe(viewLifecycleOwner) {
            analytics.onSaveError(HistoryAnalyticsError.INCOMPLETE_RESULT)
            showPopupAlert(HistoryWarnings.loadWarning)
        }
        // Collects for as long as the view exists, including while it is stopped. Only successful
        // results reach the adapter, and the unchecked cast relies on the state holder emitting
        // StopLossItem lists on success.
        viewLifecycleOwner.lifecycleScope.launch {
            stateHolder.state.collect { result ->
                if (result.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    stopLossAdapter.submitList(result.value as List<StopLossItem>)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled when the
            // view stops and restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handler for an older value when a newer one arrives,
                // so the root view always reflects the most recent availability.
                stateHolder.actionsFlow.collectLatest {
                    binding.root.setActionButtonsAvailable(it)
                }
            }
        }

        // Loading starts last so that all observers above are registered before the first results
        // arrive; the stop-loss state loads only when the screen carries an instrument id.
        viewModel.loadHistory(screen.instrumentId)
        screen.instrumentId?.let { stateHolder.loadInstrumentStopLossState(it) }
    }
    

    companion object
}
