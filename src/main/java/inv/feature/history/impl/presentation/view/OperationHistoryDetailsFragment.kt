@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.history.impl.presentation.view

import alerts.Alerts
import app.history.analytics.HistoryAnalyticsListener
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import bundles.BundleParcels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dependency.DependencyProvider
import app.module.KoinScopes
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
import kotlinx.coroutines.flow.Flow
import logging.Logger
import messages.HistoryMessages
import navigation.FragmentNavigation
import options.AgreementOption
import orders.OrderNavigation
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import history.HistoryFeatureToggles
import org.koin.androidx.viewmodel.resolveViewModel
import viewutils.ThrottledClicks
import app.clicks2.ViewBindingDelegate

class OperationHistoryDetailsFragment :
    BaseScopeFragment(R.layout.fmt_history_details),
    DependencyProvider {

    private val binding by ViewBindingDelegate(FmtHistoryDetailsBinding::bind)

    override val dependencies: List<AgreementOption> = listOf(AgreementOption.HISTORY)

    private val screen: OperationHistoryDetailsScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments lack a parcel under "convey_screen". Every use of operationId
        // relies on it.
        requireNotNull(
            BundleParcels.getParcelable(
                requireArguments(),
                "convey_screen",
                OperationHistoryDetailsScreen::class.java
            )
        )
    }

    private val viewModel: OperationHistoryDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            OperationHistoryDetailsViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            KoinScopes.fragmentScope(this),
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

    private lateinit var adapter: OperationDetailsAdapter
    private var viewState: OperationDetailsFragmentViewState? = null

    private fun showState(newState: OperationDetailsFragmentViewState) {
        // The list's bottom is pinned to the repeat button when repeat is allowed, otherwise to
        // the cancel button. The choice uses repeatEnabled alone, not the toggle that also
        // controls the repeat button's visibility.
        val constraintSet = ConstraintSet().apply {
            clone(binding.root)
            if (newState.repeatEnabled) {
                connect(
                    /* startID = */ binding.historyDetailsRv.id,
                    /* startSide = */ ConstraintSet.BOTTOM,
                    /* endID = */ binding.repeatButton.id,
                    /* endSide = */ 0
                )
            } else {
                connect(
                    /* startID = */ binding.historyDetailsRv.id,
                    /* startSide = */ ConstraintSet.BOTTOM,
                    /* endID = */ binding.cancelButton.id,
                    /* endSide = */ 0
                )
            }
        }
        constraintSet.applyTo(binding.root)

        // Kept so onSaveInstanceState can store the last state shown.
        viewState = newState
        binding.toolbar.title = newState.title
        binding.cancelButton.visibility = if (newState.cancelEnabled) View.VISIBLE else View.GONE
        // The repeat button is shown only if the state allows it and the toggle returns true.
        binding.repeatButton.visibility = if (
            newState.repeatEnabled && featureToggles.isRepeatEnabled()
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Items are set after the constraints and buttons, so they render in the final layout.
        adapter.setItems(newState.items)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved until the first successful state arrives. A recreation before then has
        // no saved state, so the details are loaded again.
        viewState?.let {
            outState.putParcelable("OperationHistoryDetailsFragment.STATE", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = OperationDetailsAdapter(
            pathResolver,
            viewModel.resourceProvider.provide(),
            featureToggles.instrumentVisibilityPermission(),
            featureToggles.viewStockProfile(),
            ::openInstrumentDetail
        )

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.historyDetailsRv.adapter = adapter
        // Lets the list keep its own saved state, such as the scroll position, across recreation.
        binding.historyDetailsRv.isSaveEnabled = true
        ThrottledClicks.setThrottledClickListener({ showCancellationConfirmation() }, binding.cancelButton)

        ThrottledClicks.setThrottledClickListener({
            openOrderDetail(viewModel.onRepeatOperationClick(screen.operationId))
        }, binding.repeatButton)

        // Слушаем повторный тап по вкладке в таб-баре
        parentFragmentManager.setFragmentResultListener(
            /* requestKey = */ "nav_bar_reselected",
            /* lifecycleOwner = */ viewLifecycleOwner
        ) { _, _ ->
            parentFragmentManager.popBackStack()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only Success and Error are handled. Any other result leaves the current screen
            // unchanged.
            viewModel.detailsFlow.collect { result ->
                if (result is InvestorResult.Success) {
                    showState(result.data)
                }
                if (result is InvestorResult.Error) {
                    Logger.tag("OperationHistoryDetailsFragment")
                    Logger.log(result.throwable, "message = ${result.message} code = ${result.code}")
                    // Errors are logged with their message and code, then passed to notifyState.
                    // The items already on screen stay.
                    notifyState(result.code, null)
                }
            }
        }

        // A saved state is shown as is and skips the load, so the screen does not refetch after
        // recreation. With no saved state, details are loaded by operation id.
        val stateRestored = savedInstanceState?.getParcelable<OperationDetailsFragmentViewState>(
            "OperationHistoryDetailsFragment.STATE"
        )?.also { state ->
            showState(state)
        } != null
        if (!stateRestored) viewModel.loadOperationDetails(screen.operationId)
    }

    private fun openInstrumentDetail() {
        // The collector is launched before the click is reported to the view model, so the
        // resulting operation is collected here. Each call starts another collector in the view
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.instrumentLogoClickFlow.collect { operation ->
                analytics.onInstrumentClick(
                    operation.instrumentShortInfo.ticker ?: "",
                    operation.instrumentShortInfo.classCode ?: ""
                )
                FragmentNavigation.navigate(
                    FragmentNavigation.router(this@OperationHistoryDetailsFragment),
                    InstrumentDetailMainScreen(
                        ticker = operation.instrumentShortInfo.ticker,
                        classCode = operation.instrumentShortInfo.classCode
                    )
                )
            }
        }
        viewModel.onInstrumentLogoClick(screen.operationId)
    }

    private fun openOrderDetail(operationFlow: Flow<Operation>) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            operationFlow.collect { operation ->
                val instrumentType = when (operation.instrumentShortInfo.type) {
                    InstrumentType.STOCK -> "STOCK"
                    InstrumentType.BOND -> "BOND"
                    InstrumentType.CURRENCY -> "CURRENCY"
                    InstrumentType.FUND -> "FUND"
                    else -> ""
                }
                // A null ticker or class code becomes an empty string for analytics and for the
                // order screen.
                val ticker = operation.instrumentShortInfo.ticker ?: ""
                val market = operation.instrumentShortInfo.classCode ?: ""
                val orderType = operation.orderType.value
                analytics.onRepeatOrderClick(ticker, market, instrumentType, orderType)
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

    private fun showCancellationConfirmation() {
        // The negative button only closes the dialog. Cancellation runs only on OK.
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(android.R.string.ok) { _, _ -> performCancelOperation() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .show()
    }

    private fun performCancelOperation() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.cancelFlow.collect { result ->
                if (result is InvestorResult.Error) {
                    Alerts.show(this@OperationHistoryDetailsFragment, HistoryMessages.cancelError)
                }
            }
        }
        viewModel.cancelOrder(screen.operationId)
    }
}
