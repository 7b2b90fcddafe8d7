/*
 * Shows a bottom sheet with three rows for top-up, withdraw and transfer on one agreement.
 * Arguments are read once into dialogData and passed to the view model in onCreate. onViewCreated
 * styles the rows and wires their clicks, choosing between two layouts by the same flag the row
 * getters read. Three LiveData streams toggle row visibility, and each change recomputes the
 * dividers. An operation event from the view model is turned into a forward navigation, and then
 * the sheet closes.
 */
package inv.feature.nontrade.impl.presentation.dialog.accountoperation

import app.funds.analytics.AnalyticsEventHub
import app.funds.analytics.OperationPanelEvents
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import compat.getParcelableCompat
import app.clicks2.ClickListeners
import inv.coreui.fragment.viewBinding
import app.di.module.DiModule
import featurescope.NonTradeScope
import app.briritia.flags.AccountFlags
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogRedesignedScreen
import inv.feature.nontrade.api.presentation.navigation.BririTiaProxyNavigationScreen
import inv.feature.nontrade.impl.databinding.DialogAccountOperationsListRedesignedBinding
import app.accounts2.BririTiaOperationEvent
import app.accounts2.BririTiaViewModel
import inv.feature.briritia.api.presentation.model.BririTiaOperationType
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class AccountsOperationsDialogRedesigned :
    BaseBottomSheetDialogScopeFragment(R.layout.dialog_account_operations_list_redesigned) {

    private val viewModel by viewModel<BririTiaViewModel>()

    override val dependencies: List<DiModule> = listOf(NonTradeScope)

    /**
     * Flags, router and tracker are resolved from the fragment's DI scope on first use, so they
     * must not be touched before that scope exists; NONE locking assumes main-thread access only.
     */
    private val state: AccountFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<AccountFlags>() }
    private val router: AnalyticsEventHub by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsEventHub>() }
    /**
     * Each row's click reports its own tracker event before it asks the view model for the
     * operation.
     */
    private val tracker: OperationPanelEvents by lazy(LazyThreadSafetyMode.NONE) { scope.get<OperationPanelEvents>() }

    // The delegate supplies the dialog's content view
    private val binding by viewBinding { view ->
        DialogAccountOperationsListRedesignedBinding.bind(view)
    }

    /**
     * Parsed lazily from the "convey_dialog" argument; requireNotNull throws if the argument is
     * missing or of another type, and since onCreate reads it, a missing argument fails as soon as
     * the dialog is created.
     */
    private val dialogData: AccountsOperationsDialogRedesignedScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            requireArguments().getParcelableCompat<AccountsOperationsDialogRedesignedScreen>(
                key = "convey_dialog"
            )
        )
    }

    /**
     * The view model is initialised before any view exists, so the first visibility values can
     * already be waiting when the observers below subscribe.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            val isWithdrawEnabled = dialogData.isWithdrawEnabled
            val isTransferEnabled = dialogData.isTransferEnabled

            init(isTransferEnabled, isWithdrawEnabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The new layout also sets icons, an extra subtitle on transfer and explicit dividers; the
        // old layout leaves those at the layout defaults.
        if (state.isActionBarNewEnabled()) {
            binding.buttonFirst.run {
                setTitleText(getString(R.string.topup))
                setSubtitleText(getString(R.string.replenish_operation_redesigned))
                setIcon(R.drawable.ds_ic_36_coin_diagram)
                setIconTintImageColor(R.attr.ds_iconBrand)
                setDividerVisibility(View.VISIBLE)
                ClickListeners.setThrottledClickListener(
                    { tracker.trackTopUpClick(); viewModel.postOperation(BririTiaOperationType.TOPUP, dialogData.agreementNumber) },
                    this
                )
            }
            // withdrawField resolves to buttonSecond here because the flag is true in this branch.
            withdrawField.run {
                setTitleText(getString(R.string.withdraw))
                setIcon(R.drawable.ds_ic_36_banknote)
                setIconTintImageColor(R.attr.ds_iconBrand)
                setDividerVisibility(View.VISIBLE)
                ClickListeners.setThrottledClickListener(
                    { tracker.trackWithdrawClick(); viewModel.postOperation(BririTiaOperationType.WITHDRAW, dialogData.agreementNumber) },
                    this
                )
            }
            transferField.run {
                setTitleText(getString(R.string.transfer))
                setSubtitleText(getString(R.string.briritia_dialog_subtitle_transfer))
                setIcon(R.drawable.ds_ic_36_arrows_up_down)
                setIconTintImageColor(R.attr.ds_iconBrand)
                // The transfer row is the last row in this layout, so its divider is turned off
                // for good; updateDividers never touches it.
                setDividerVisibility(View.GONE)
                ClickListeners.setThrottledClickListener(
                    { tracker.trackTransferClick(); viewModel.postOperation(BririTiaOperationType.TRANSFER, dialogData.agreementNumber) },
                    this
                )
            }
        } else {
            // Row text and clicks match the first branch, but the transfer subtitle uses a
            // different string and no divider is set explicitly.
            binding.buttonFirst.run {
                setTitleText(getString(R.string.topup))
                setSubtitleText(getString(R.string.replenish_operation_redesigned))
                setIconTintImageColor(R.attr.ds_iconBrand)
                ClickListeners.setThrottledClickListener(
                    { tracker.trackTopUpClick(); viewModel.postOperation(BririTiaOperationType.TOPUP, dialogData.agreementNumber) },
                    this
                )
            }
            withdrawField.run {
                setTitleText(getString(R.string.withdraw))
                setIconTintImageColor(R.attr.ds_iconBrand)
                ClickListeners.setThrottledClickListener(
                    { tracker.trackWithdrawClick(); viewModel.postOperation(BririTiaOperationType.WITHDRAW, dialogData.agreementNumber) },
                    this
                )
            }
            transferField.run {
                setTitleText(getString(R.string.transfer))
                setSubtitleText(getString(R.string.transfer_operation_redesigned))
                setIconTintImageColor(R.attr.ds_iconBrand)
                ClickListeners.setThrottledClickListener(
                    { tracker.trackTransferClick(); viewModel.postOperation(BririTiaOperationType.TRANSFER, dialogData.agreementNumber) },
                    this
                )
            }
        }

        // Each stream drives one row: progress shows transfer, error shows withdraw and empty
        // shows the top-up row. Each one calls updateDividers, because hiding any row changes
        // which dividers are needed. Observing with viewLifecycleOwner drops these observers when
        // the view is destroyed.
        viewModel.progress.observe(viewLifecycleOwner) {
            transferField.isVisible = it
            updateDividers()
        }

        viewModel.error.observe(viewLifecycleOwner) {
            withdrawField.isVisible = it
            updateDividers()
        }

        viewModel.empty.observe(viewLifecycleOwner) {
            binding.buttonFirst.isVisible = it
            updateDividers()
        }

        // Every operation event leads to navigation and dismissal, so a second event that arrives
        // before the dismissal completes would navigate again.
        viewModel.operationEvent.observe(viewLifecycleOwner, ::processOperationEvent)
    }

    /**
     * Rows two and three swap roles with state.isActionBarNewEnabled(): when it is true, withdraw is the second row
     * and transfer the third, otherwise the reverse. Both getters must read the same flag, or one
     * button would take both roles.
     */
    private val withdrawField: DesignSimpleTextField
        get() = if (state.isActionBarNewEnabled()) binding.buttonSecond
        else binding.buttonThird

    private val transferField: DesignSimpleTextField
        get() = if (state.isActionBarNewEnabled()) binding.buttonThird
        else binding.buttonSecond

    /**
     * Keeps a divider only above a visible row. The first row shows one if either of the other
     * rows is visible. The middle row shows one only if the last row is visible. For example, with
     * the flag on, withdraw visible and transfer hidden, buttonFirst gets VISIBLE and withdraw
     * gets GONE.
     */
    private fun updateDividers() {
        if (state.isActionBarNewEnabled()) {
            binding.buttonFirst.setDividerVisibility(
                if (withdrawField.isVisible || transferField.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            // In this layout withdraw is the middle row, so its divider depends on transfer, the
            // last row.
            withdrawField.setDividerVisibility(
                if (transferField.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
        } else {
            binding.buttonFirst.setDividerVisibility(
                if (withdrawField.isVisible || transferField.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            // In the old layout transfer is the middle row, so its divider depends on withdraw,
            // which now sits last.
            transferField.setDividerVisibility(
                if (withdrawField.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
        }
    }

    /**
     * The enum's name is passed as a string, so renaming a BririTiaOperationType constant changes
     * what the proxy screen receives.
     */
    private fun processOperationEvent(operationEvent: BririTiaOperationEvent) {
        findConveyRouterInParents().navigateForward(
            BririTiaProxyNavigationScreen(
                operationType = operationEvent.operationType.name,
                agreementNumber = operationEvent.agreementNumber
            )
        )
        // Dismissal comes after navigation, while the dialog is still attached to the parents the
        // router is looked up in.
        dismiss()
    }
}
