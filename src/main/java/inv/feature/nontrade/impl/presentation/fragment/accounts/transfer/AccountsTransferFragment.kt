/*
 * Builds the form for moving money between two of the user's accounts. Sender and recipient
 * pagers, currency, amount, a working-time notice and a result summary are each a view delegate.
 * Each is wired to the matching sub-delegate in the view model and attached to the fragment.
 * Screen arguments preselect markets and currency on the view model before those view delegates
 * are created. LiveData observers then drive navigation, dialogs and errors. Show analytics start
 * on view creation and end on view destruction, but the end is sent only when the view model is
 * not online.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts.transfer

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import databinding.FmtAccountsTransferBinding
import inv.convey.screen.screenData
import inv.coreui.extensions.attachDelegates
import inv.design.view.errors.DesignErrorWithButtonView
import inv.design.view.errors.ErrorWithRefreshView
import inv.feature.nontrade.api.presentation.model.SelectedAccountType
import inv.feature.nontrade.impl.analytics.TimeEventState
import inv.feature.nontrade.impl.presentation.delegate.account.AccountViewDelegate
import inv.feature.nontrade.impl.presentation.delegate.accountresult.AccountResultViewDelegate
import inv.feature.nontrade.impl.presentation.delegate.amount.AmountViewDelegate
import inv.feature.nontrade.impl.presentation.delegate.currency.CurrencyViewDelegate
import inv.feature.nontrade.impl.presentation.delegate.topinfo.TopInfoViewModel
import inv.feature.nontrade.impl.presentation.delegate.workingtime.WorkingTimeViewDelegate
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseFragment
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.feature.nontrade.impl.presentation.navigation.AccountsTransferScreen
import inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen
import inv.feature.nontrade.impl.presentation.navigation.TransferResulScreen
import inv.library.config.api.domain.model.OperationType
import inv.network.entity.currency.getCurrencyTypeFromValue
import inv.util.instruments.MarketType
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.navigateForward
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate

/**
 * The base class runs the shared operation flow; this subclass only supplies its views through the
 * binding getters and the operation identifiers.
 */
internal class AccountsTransferFragment : AccountsOperationBaseFragment<AccountsTransferViewModel>(R.layout.fmt_accounts_transfer) {

    /**
     * Bound to the fragment's view, so every getter below is valid only while the view exists.
     */
    private val binding by ViewBindingDelegate(FmtAccountsTransferBinding::bind)

    override val viewModel: AccountsTransferViewModel by viewModel()
    override val toolbar: Toolbar
        get() = binding.toolbar
    override val toolbarTitle: Int = R.string.transfer_between_accounts
    override val errorView: DesignErrorWithButtonView
        get() = binding.errorView
    override val refreshErrorView: ErrorWithRefreshView
        get() = binding.error
    override val confirmButton: Button
        get() = binding.btnContinue
    override val contentView: View
        get() = binding.content
    override val progressBar: ProgressBar
        get() = binding.progress.root
    override val progressContainer: FrameLayout
        get() = binding.operationProgress.root

    /**
     * A missing sender agreement number becomes an empty string, not null.
     */
    override val operationId: String
        get() = screenData.agreementNumber.orEmpty()

    /**
     * The recipient agreement number is passed through unchanged and may be null.
     */
    override val operationParam: String?
        get() = screenData.agreementNumberTo


    /**
     * Read lazily from the screen arguments; the markets, currency and agreement numbers used
     * below all come from here.
     */
    private val screenData: AccountsTransferScreen by screenData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analytics.trackShow(TimeEventState.START)
        with(viewModel) {
            // Each argument is applied only when present, so a screen opened without arguments
            // keeps the view model's own defaults.
            screenData.marketTypeFrom?.let {
                senderDelegate.selectAccountByMarket(MarketType.parse(it))
            }
            screenData.marketTypeTo?.let {
                recipientDelegate.selectAccountByMarket(MarketType.parse(it))
            }
            screenData.currency?.let {
                // The raw currency argument is mapped to a currency type before being written into
                // the shared selected-currency state.
                currencyDelegate.selectedCurrency.value = getCurrencyTypeFromValue(it)
            }

        }
        val amount = AmountViewDelegate(viewModel.amountDelegate, this)
        // Bound to the transfer operation type, with a notice that transfers run only on work
        // days.
        val workingTime = WorkingTimeViewDelegate(OperationType.TRANSFER,
            ru.melrano.investor.R.string.briritia_transfer_only_work_days,
            this)
        val currency = CurrencyViewDelegate(viewModel.currencyDelegate, this)

        // The click handler reports the sender role and the account number to the view model,
        // which decides how the selection changes.
        val senderAccount = AccountViewDelegate(
            this@AccountsTransferFragment,
            accountType = SelectedAccountType.SENDER,
            pager = binding.senderAccountsPager,
            pageIndicator = binding.senderAccountsIndicator,
            accountsDelegate = viewModel.senderDelegate,
            emptyView = binding.senderAccountsContainer,
            onItemClick = {
                viewModel.onAccountSelected(SelectedAccountType.SENDER, it.number)
            }
        )

        val recipientAccount = AccountViewDelegate(
            this@AccountsTransferFragment,
            accountType = SelectedAccountType.RECIPIENT,
            pager = binding.recipientAccountsPager,
            pageIndicator = binding.recipientAccountsIndicator,
            accountsDelegate = viewModel.recipientDelegate,
            emptyView = binding.recipientAccountsContainer,
            onDismissListener = {
                viewModel.accountFlow.value = viewModel.recipientDelegate.getSelectedAccountPositions()?.account2
            },
            onItemClick = {
                viewModel.onAccountSelected(SelectedAccountType.RECIPIENT, it.number)
            }
        )

        // Both result delegates share the same amount view and group container and read the same
        // money LiveData. Both are hidden when the view model is online.
        val senderResult = AccountResultViewDelegate(
            fragment = this,
            hidden = viewModel.isOnline(),
            positionsLiveData = viewModel.senderDelegate.selectedAccountPositionsLiveData,
            moneyLiveData = viewModel.amountDelegate.currentMoney,
            accountNameView = binding.senderAccountResult,
            marketTypeView = binding.senderMarketResult,
            amountView = binding.amountResult,
            groupView = binding.resultContainer
        )

        val recipientResult = AccountResultViewDelegate(
            fragment = this@AccountsTransferFragment,
            hidden = viewModel.isOnline(),
            positionsLiveData = viewModel.recipientDelegate.selectedAccountPositionsLiveData,
            moneyLiveData = viewModel.amountDelegate.currentMoney,
            accountNameView = binding.recipientAccountResult,
            marketTypeView = binding.recipientMarketResult,
            amountView = binding.amountResult,
            groupView = binding.resultContainer
        )

        // Each view delegate is created first and only then attached together here. The view
        // model's delegates have already received the preselected values from the screen
        // arguments.
        attachDelegates(
            amount,
            workingTime,
            TopInfoViewModel(this),
            senderAccount,
            recipientAccount,
            currency,
            senderResult,
            recipientResult
        )

        // Registers observers defined outside this class before this screen's own observers are
        // added.
        observeData()

        // Each emitted transfer info replaces the form with the result screen via the nearest
        // parent router.
        viewModel.transferInfo.observe(viewLifecycleOwner) {
            findConveyRouterInParents().navigateForward(TransferResulScreen(it))
        }

        // Any progress emission hides the progress bar, whatever value it carries.
        viewModel.progress.observe(viewLifecycleOwner) {
            progressBar.visibility = View.GONE
        }

        // A navigation event opens the market selection dialog. It carries the event's currency,
        // agreement, type, excluded account and selected account.
        viewModel.navigation.observe(viewLifecycleOwner) {
            findConveyRouterInParents().showDialog(
                SelectMarketDialogScreen(
                    it.currency,
                    agreementNumber = it.agreementNumber,
                    it.type,
                    excludeAccount = it.excludeAccount,
                    it.selectedAccount
                )
            )
        }
        // A timeout switches the screen to the operation error state rather than showing a
        // warning.
        viewModel.timeout.observe(viewLifecycleOwner) {
            showErrorState(true, ErrorVO.OPERATION_ERROR)
        }
        // A null message is ignored, so clearing the message does not show an empty warning.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it?.let { showWarning(it) }
        }
        // All four section titles get the same 24-size spacer only in the online case. Offline,
        // the layout's own margins stay in place.
        if (viewModel.isOnline()) {
            // Larger top spacing between the form sections
            with(binding) {
                currencyTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spacer_24)
                }
                senderAccountTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spacer_24)
                }
                recipientTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spacer_24)
                }
                atMoney.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spacer_24)
                }
            }
        }
    }

    /**
     * The end of the show event is tracked only when not online. In online mode the start is
     * tracked in onViewCreated, but no end is sent here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!viewModel.isOnline()) {
            viewModel.analytics.trackShow(TimeEventState.END)
        }
    }
}
