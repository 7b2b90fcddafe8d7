/*
 * Binds one page of an agreement pager to a view model chosen by agreement type, and renders that
 * model's state as a single AgreementCell in the shared adapter. On view creation it passes the
 * optional message to the model, listens for the market picker's result, and observes the model's
 * state and navigation streams for the view's lifetime. Cell callbacks send title and info events
 * back to the model, or open dialogs through the router found among the parent fragments.
 */
package inv.feature.nontrade.impl.presentation.delegates.agreement

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.nontrade.impl.presentation.cell.AgreementCell
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.navigation.AddMarketDialogScreen
import inv.feature.nontrade.impl.presentation.navigation.MarketPickerDialogScreen
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import viewmodel.SimpleTitleScreenViewModel
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementRecipientPagerViewModel
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementSenderPagerViewModel
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementTopUpPagerViewModel
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementWithdrawPagerViewModel

internal class AgreementPagerFragmentDelegate(
    private val agreementType: AgreementType,
    private val message: String?,
    private val adapter: HeaderedItemList,
    fragment: BaseScopeFragment
): FragmentDelegate<BaseScopeFragment>(fragment) {

    /**
     * Lazy, so the model is resolved on first use in onViewCreated. Each agreement type maps to
     * its own view model class, and all are used through the common SimpleTitleScreenViewModel.
     */
    private val viewModel: SimpleTitleScreenViewModel by lazy {
        when (agreementType) {
            AgreementType.SENDER ->
                viewModel<AgreementSenderPagerViewModel>().value
            AgreementType.RECIPIENT ->
                viewModel<AgreementRecipientPagerViewModel>().value
            AgreementType.WITHDRAW ->
                viewModel<AgreementWithdrawPagerViewModel>().value
            AgreementType.TOP_UP ->
                viewModel<AgreementTopUpPagerViewModel>().value
        }
    }

    override fun onViewCreated(view: View) {
        // A null message is turned into an empty string, so showMessage always gets a value.
        viewModel.showMessage(message.orEmpty())

        // The request key ends with the type name, for example "market_picker_dialogSENDER", so
        // each page only gets its own picker results. Tying the listener to viewLifecycleOwner
        // removes it when the view is destroyed.
        fragment.parentFragmentManager.setFragmentResultListener("market_picker_dialog" + agreementType.name, fragment.viewLifecycleOwner) { _, bundle ->
            bundle.classLoader = MarketPickerDialogScreen::class.java.classLoader
            // If the result has no selected market type, no warning is shown.
            bundle.getString("selected_market_type")?.let {
                viewModel.showWarning(it)
            }
        }

        viewModel.apply {
            liveData.observe(fragment.viewLifecycleOwner) {
                // Each emission updates the adapter with one freshly built cell carrying the
                // current position and view state.
                adapter.update(
                    AgreementCell(
                        it.position,
                        agreementType,
                        it.agreementViewState,
                        { res ->
                            viewModel.showTitleRes(res)
                        }, { info ->
                            viewModel.showInfo(info)
                        }, { contractId ->
                            fragment.findConveyRouterInParents().showDialog(
                                AddMarketDialogScreen(
                                    "https://online.bank.example/CSAFront/service.do?srvUrl=%2Fonline%2Fprivate%2Fbrokerage%23%2Fmanagement%2Fcontract%3FagreementId%3D$contractId"
                                )
                            )
                        }), true,
                )
            }

            // Each navigator emission opens the market picker, and its result comes back through
            // the listener set up above.
            navigator.observe(fragment.viewLifecycleOwner) {
                fragment.findConveyRouterInParents().showDialog(
                    MarketPickerDialogScreen(it)
                )
            }
        }
    }
}
