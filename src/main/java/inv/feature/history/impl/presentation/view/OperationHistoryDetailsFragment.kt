/*
 * Shows the details of one history operation, whose id comes from the screen argument, and lets
 * the user cancel it, repeat it as a new order or open its instrument. Details are loaded only
 * when no saved view state exists. Results arrive through detailsFlow and are drawn by showState,
 * which also keeps the last state for onSaveInstanceState. Each user action first starts a
 * collector on the matching view model flow and only then reports the action, so what the view
 * model emits for it is handled here. The view model, path resolver, toggles and analytics come
 * lazily from the Koin scope on first use.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.history.impl.presentation.view

import alert.showPopupAlert
import app.history.HistoryWarnings
import app.history.analytics.HistoryAnalyticsListener
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.bundle.BundleCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dependencies.DependencyProvider
import app.format3.PathResolver
import inv.coreui.extensions.notifyState
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.history.api.domain.model.Operation
import inv.feature.history.impl.databinding.FmtHistoryDetailsBinding
import inv.feature.history.impl.models.presentation.OperationDetailsFragmentViewState
import inv.feature.history.impl.presentation.navigation.OperationHistoryDetailsScreen
import inv.feature.history.impl.presentation.view.adapter.OperationDetailsAdapter
import inv.feature.history.impl.presentation.viewmodel.OperationHistoryDetailsViewModel
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.network.entity.enums.InstrumentType
import inv.util.result.InvestorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import unnamed.CommonUtils2
import inv.feature.history.impl.di.HistoryFeatureImpl
import orders.OrderNavigation
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import history.HistoryFeatureToggles
import org.koin.androidx.viewmodel.resolveViewModel
import app.clicks2.ClickListeners as ThrottledClicks
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty
import logging.Logger
import options.AgreementOption

class OperationHistoryDetailsFragment :
    BaseScopeFragment(R.layout.fmt_history_details),
    DependencyProvider {

    private val binding by ViewBindingDelegate(FmtHistoryDetailsBinding::bind)

    override val dependencies: List<HistoryFeatureImpl> = listOf(HistoryFeatureImpl)

    /**
     * Read from the fragment arguments under "convey_screen". requireNotNull makes a missing or
     * wrongly typed argument throw on first access, not at creation.
     */
    private val screen: OperationHistoryDetailsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                OperationHistoryDetailsScreen::class.java
            )
        )
    }

    /**
     * Resolved against the fragment's own viewModelStore within the Koin scope, so the same
     * instance outlives configuration changes. NONE laziness relies on access from the main thread
     * only.
     */
    private val viewModel: OperationHistoryDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            OperationHistoryDetailsViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    private val pathResolver: PathResolver by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(PathResolver::class, null, null)
    }

    private val featureToggles: HistoryFeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(HistoryFeatureToggles::class, null, null)
    }

    private val analytics: HistoryAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(HistoryAnalyticsListener::class, null, null)
    }

    /**
     * Created in onViewCreated before any showState call. Since showState writes to it, an earlier
     * call would throw.
     */
    private lateinit var adapter: OperationDetailsAdapter
    /**
     * Last state passed to showState. While it is null, nothing is written to the saved bundle.
     */
    private var viewState: OperationDetailsFragmentViewState? = null
    /**
     * One collector job per action. Each action cancels its previous job before launching a new
     * one, so at most one collector per flow runs from this fragment.
     */
    private var instrumentJob: Job? = null
    private var orderJob: Job? = null
    private var cancelJob: Job? = null

    /**
     * Re-anchors the list's bottom edge above the right button, sets the title and button
     * visibility, and hands the items to the adapter.
     */
    private fun showState(newState: OperationDetailsFragmentViewState) {
        val constraintSet = ConstraintSet().apply {
            clone(binding.root)
            // With repeat enabled the list ends at the repeat button's top; otherwise it ends at
            // the cancel button's top.
            if (newState.isRepeatEnabled) {
                connect(
                    /* startID = */ binding.historyDetailsRv.id,
                    /* startSide = */ ConstraintSet.BOTTOM,
                    /* endID = */ binding.repeatButton.id,
                    /* endSide = */ ConstraintSet.TOP
                )
            } else {
                connect(
                    /* startID = */ binding.historyDetailsRv.id,
                    /* startSide = */ ConstraintSet.BOTTOM,
                    /* endID = */ binding.cancelButton.id,
                    /* endSide = */ ConstraintSet.TOP
                )
            }
        }
        // Applying the cloned set replaces the layout's current constraints with the modified
        // copy.
        constraintSet.applyTo(binding.root)

        viewState = newState
        binding.toolbar.title = newState.title
        binding.cancelButton.visibility = if (newState.isCancelEnabled) View.VISIBLE else View.GONE
        // Shown only when both the state flag and the feature toggle are true. For example,
        // isRepeatEnabled = true with the toggle off leaves it GONE.
        binding.repeatButton.visibility = if (
            newState.isRepeatEnabled && featureToggles.isRepeatEnabled()
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        adapter.setItems(newState.items)
    }

    /**
     * Keeps the last shown state so onViewCreated can redraw it without a new load.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewState?.let {
            outState.putParcelable("OperationHistoryDetailsFragment.STATE", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be built before any showState call, including the restore further down.
        adapter = OperationDetailsAdapter(
            pathResolver,
            viewModel.resourceProvider.isEnabled(),
            featureToggles.instrumentVisibilityPermission(),
            featureToggles.viewStockProfile(),
            ::openInstrumentDetail
        )

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.historyDetailsRv.adapter = adapter
        binding.historyDetailsRv.isSaveEnabled = true
        // Cancel asks for confirmation first; nothing is sent to the view model until OK is
        // pressed.
        ThrottledClicks.setThrottledClickListener({ showCancellationConfirmation() }, binding.cancelButton)

        // The collector on repeatButtonClickFlow starts before onRepeatButtonClick, so the
        // operation that call produces is received here.
        ThrottledClicks.setThrottledClickListener({
            openOrderDetail(viewModel.repeatButtonClickFlow)
            viewModel.onRepeatButtonClick(screen.operationId)
        }, binding.repeatButton)

        // Слушаем повторный тап по вкладке в таб-баре
        parentFragmentManager.setFragmentResultListener(
            /* requestKey = */ "nav_bar_reselected",
            /* lifecycleOwner = */ viewLifecycleOwner
        ) { _, _ ->
            parentFragmentManager.popBackStack()
        }

        // Collects only while the view is at least STARTED. Success data is drawn, Error results
        // are logged and passed to notifyState, and any other result kind is ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.detailsFlow.collect { result ->
                if (result is InvestorResult.Success) {
                    showState(result.data)
                }
                if (result is InvestorResult.Error) {
                    // Timber.tag sets the tag for the next log call only, so it must come directly
                    // before Timber.e.
                    Timber.tag("OperationHistoryDetailsFragment")
                    Timber.e(result.exception, "message = ${result.msg} code = ${result.code}")
                    result.code.notifyState(null)
                }
            }
        }

        // With a saved state, that state is shown at once and stateRestored becomes true.
        // Otherwise, as on first creation, details are requested for the screen's operation id.
        val stateRestored = savedInstanceState?.getParcelable<OperationDetailsFragmentViewState>(
            "OperationHistoryDetailsFragment.STATE"
        )?.also { state ->
            showState(state)
        } != null
        if (!stateRestored) viewModel.loadOperationDetails(screen.operationId)
    }

    private fun openInstrumentDetail() {
        // The collector is launched before the click is reported to the view model, so the
        // resulting operation is collected here. Each call replaces the previous collector in the
        // view lifecycle scope.
        instrumentJob?.cancel()
        instrumentJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A null ticker or class code goes to analytics as an empty string but is passed to
            // InstrumentDetailMainScreen as null.
            viewModel.instrumentLogoClickFlow.collect { operation ->
                analytics.onDateRangeSelected(
                    operation.instrumentShortInfo.ticker ?: "",
                    operation.instrumentShortInfo.classCode ?: ""
                )
                // The router is searched for among the parent fragments, so this fragment must sit
                // inside a host that provides one.
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(this@OperationHistoryDetailsFragment),
                    InstrumentDetailMainScreen(
                        ticker = operation.instrumentShortInfo.ticker,
                        classCode = operation.instrumentShortInfo.classCode
                    )
                )
            }
        }
        viewModel.onInstrumentLogoClick(screen.operationId)
    }

    /**
     * Unlike openInstrumentDetail, this does not notify the view model itself. The caller must
     * trigger the flow after this returns.
     */
    private fun openOrderDetail(operationFlow: Flow<Operation>) {
        orderJob?.cancel()
        orderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            operationFlow.collect { operation ->
                val instrumentType = when (operation.instrumentShortInfo.type) {
                    // STOCK, BOND and CURRENCY keep their names, ETF is sent as "FUND", and any
                    // other type falls to else and becomes an empty string.
                    InstrumentType.STOCK -> "STOCK"
                    InstrumentType.BOND -> "BOND"
                    InstrumentType.CURRENCY -> "CURRENCY"
                    InstrumentType.ETF -> "FUND"
                    else -> ""
                }
                val ticker = operation.instrumentShortInfo.ticker ?: ""
                val market = operation.instrumentShortInfo.classCode ?: ""
                // The same order type value goes to analytics and to the order screen, alongside
                // the operation type value.
                val orderType = operation.orderType.value
                analytics.onPeriodSelected(ticker, market, instrumentType, orderType)
                OrderNavigation.openOrderScreen(
                    this@OperationHistoryDetailsFragment,
                    ticker,
                    market,
                    orderType,
                    instrumentType,
                    operation.type.value
                )
            }
        }
    }

    /**
     * Only the positive button cancels; the negative button just closes the dialog.
     */
    private fun showCancellationConfirmation() {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(android.R.string.ok) { _, _ -> performCancelOperation() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * Starts collecting cancelFlow before cancelOrder so the outcome is received. Only an Error
     * shows the cancel warning, and a success gets no handling here.
     */
    private fun performCancelOperation() {
        cancelJob?.cancel()
        cancelJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.cancelFlow.collect { result ->
                if (result is InvestorResult.Error) {
                    showPopupAlert(HistoryWarnings.cancelWarning)
                }
            }
        }
        viewModel.cancelOrder(screen.operationId)
    }

    companion object {
        /** The delegated properties: binding, screen, viewModel, pathResolver, featureToggles, analytics, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(OperationHistoryDetailsFragment::binding, OperationHistoryDetailsFragment::screen, OperationHistoryDetailsFragment::viewModel, OperationHistoryDetailsFragment::pathResolver, OperationHistoryDetailsFragment::featureToggles, OperationHistoryDetailsFragment::analytics)
    }
}
