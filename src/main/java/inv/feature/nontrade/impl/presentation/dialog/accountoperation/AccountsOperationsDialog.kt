/*
 * Shows a bottom sheet listing account operations and hands the chosen one on to another screen.
 * The view model is initialised when the fragment is created. Once the view exists, clicks on the
 * top-up, withdraw and transfer buttons go to the view model. When the view model emits an
 * operation event, the dialog navigates forward with that event's operation type and agreement
 * number, then closes itself.
 */
package inv.feature.nontrade.impl.presentation.dialog.accountoperation

import app.funds.analytics.OperationPanelEvents
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import featurescope.NonTradeScope
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogScreen
import inv.feature.nontrade.api.presentation.navigation.BririTiaProxyNavigationScreen
import inv.feature.nontrade.impl.databinding.DialogAccountOperationsListBinding
import navigation.navigateForward
import common.router
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import uiutils.setOnThrottledClickListener as onThrottledClick
import app.accounts2.BririTiaViewModel
import inv.convey.screen.dialogData
import inv.coreui.fragment.viewBinding
import scope.injectUnsafe

internal class AccountsOperationsDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.dialog_account_operations_list) {

    override val dependencies = listOf(NonTradeScope)

    private val dependency: OperationPanelEvents by injectUnsafe()

    private val viewModel: BririTiaViewModel by viewModel()

    private val screen by dialogData<AccountsOperationsDialogScreen>()

    private val binding by viewBinding(DialogAccountOperationsListBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not again each time the view is recreated.
        viewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.hideAccountSums.check = false
        // Toggling the switch has no effect in this dialog
        binding.hideAccountSums.setCheckChangeListener { _, _ -> }

        // Observers use viewLifecycleOwner, so they stop with the view and are not stacked when
        // the view is rebuilt.
        viewModel.progress.observe(viewLifecycleOwner) { binding.transferBtn.isVisible = it }
        viewModel.error.observe(viewLifecycleOwner) { binding.withdrawBtn.isVisible = it }
        viewModel.empty.observe(viewLifecycleOwner) { binding.topupBtn.isVisible = it }
        // Throttled listeners keep rapid repeated taps from sending several clicks to the view
        // model.
        onThrottledClick({ viewModel.onTopupClick() }, binding.topupBtn)
        onThrottledClick({ viewModel.onWithdrawClick() }, binding.withdrawBtn)
        onThrottledClick({ viewModel.onTransferClick() }, binding.transferBtn)

        viewModel.operationEvent.observe(viewLifecycleOwner) {
            router.navigateForward(
                BririTiaProxyNavigationScreen(
                    operationType = it.operationType.name,
                    agreementNumber = it.agreementNumber
                )
            )
            // Dismissed after navigating so the sheet does not remain over the next screen.
            dismiss()
        }
    }
}
