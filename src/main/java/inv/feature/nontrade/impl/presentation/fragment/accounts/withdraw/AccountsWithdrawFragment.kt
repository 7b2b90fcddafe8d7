/*
 * Drives the withdrawal screen on top of a shared accounts-operation base fragment, handing it
 * views from the binding and an operation id taken from the screen arguments. onViewCreated
 * attaches view delegates that share the view model's amount, currency and account delegates, then
 * observes view-model LiveData. An account click posts dialog data to viewModel.warning, whose
 * observer opens the market-selection dialog, and an operationInfo emission navigates forward to
 * the result screen. The view model's isOnline flag switches layout spacing and styles, hides the
 * result summary, shows a tax link, and decides whether show-time analytics are ended when the
 * view is destroyed.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.bundle.BundleCompat
import inv.coreui.extensions.attachDelegates
import inv.design.view.errors.DesignErrorWithButtonView
import inv.design.view.errors.ErrorWithRefreshView
import inv.feature.nontrade.api.presentation.model.SelectedAccountType
import inv.feature.nontrade.impl.analytics.TimeEventState
import app.bindings.FmtAccountsWithdrawBinding
import inv.feature.nontrade.impl.presentation.delegate.account.AccountViewDelegate
import inv.feature.nontrade.impl.presentation.delegate.accountresult.AccountResultViewDelegate
import inv.feature.nontrade.impl.presentation.delegate.amount.AmountViewDelegate
import inv.feature.nontrade.impl.presentation.delegate.currency.CurrencyViewDelegate
import inv.feature.nontrade.impl.presentation.delegate.topinfo.TopInfoViewModel
import inv.feature.nontrade.impl.presentation.delegate.workingtime.WorkingTimeViewDelegate
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseFragment
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.feature.nontrade.impl.presentation.navigation.AccountsWithdrawScreen
import inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen
import inv.feature.nontrade.impl.presentation.navigation.WithdrawResultScreen
import inv.library.config.api.domain.model.OperationType
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import withdraw.dialog.WithdrawSelectMarketDialogData
import unnamed.navigateForward
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate

internal class AccountsWithdrawFragment :
    AccountsOperationBaseFragment<AccountsWithdrawViewModel>(R.layout.fmt_accounts_withdraw) {

    /**
     * Read once, on first access, from the "convey_screen" argument; requireArguments and
     * requireNotNull both throw if the fragment was created without that parcelable.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", AccountsWithdrawScreen::class.java)
        )
    }

    private val binding by ViewBindingDelegate<FmtAccountsWithdrawBinding>(
        FmtAccountsWithdrawBinding::bind
    )

    override val viewModel: AccountsWithdrawViewModel by viewModel()

    override val confirmButton: Button
        get() = binding.btnContinue

    override val contentView: View
        get() = binding.content

    override val refreshErrorView: ErrorWithRefreshView
        get() = binding.error

    override val errorView: DesignErrorWithButtonView
        get() = binding.errorView

    /**
     * A null agreement number becomes an empty string, so the base fragment never receives null
     * here.
     */
    override val operationId: String
        get() = screen.agreementNumber.orEmpty()

    override val progressContainer: FrameLayout
        get() = binding.operationProgress.root

    override val progressBar: ProgressBar
        get() = binding.progress.root

    override val toolbar: Toolbar
        get() = binding.toolbar

    override val toolbarTitle: Int = R.string.withdraw_money

    /**
     * The END event is sent only when isOnline is false, while START in onViewCreated is sent in
     * every mode, so in online mode this fragment never closes the show-time event itself.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!viewModel.isOnline) {
            viewModel.analytics.trackShow(TimeEventState.END)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analytics.trackShow(TimeEventState.START)
        // Each view delegate wraps a delegate owned by the view model, so the amount, currency and
        // account state it renders lives in the view model rather than in this view.
        val amountDelegate = AmountViewDelegate(viewModel.amountDelegate, this)
        val workingTimeDelegate = WorkingTimeViewDelegate(
            OperationType.WITHDRAWAL,
            R.string.briritia_withdraw_only_work_days,
            fragment = this,
        )
        val currencyDelegate = CurrencyViewDelegate(viewModel.currencyDelegate, this)
        val accountDelegate = AccountViewDelegate(
            fragment = this,
            accountType = SelectedAccountType.SENDER,
            pager = binding.accountsPager,
            pageIndicator = binding.accountsIndicator,
            accountsDelegate = viewModel.accountDelegate,
            emptyView = binding.accountsContainer,
            onItemClick = { state ->
                val number = state.number
                val currencyName = viewModel.currencyDelegate.selectedCurrency.value?.name
                val selectedAccount = (viewModel.accountDelegate.selectedAccountPositions?.account2).takeIf { viewModel.isOnline }
                if (currencyName != null) {
                    // The dialog is not opened here; the warning observer set up below reacts to
                    // this value and shows SelectMarketDialogScreen.
                    viewModel.warning.setValue(
                        WithdrawSelectMarketDialogData(
                            currency = currencyName,
                            agreementNumber = number,
                            type = SelectedAccountType.SENDER,
                            selectedAccount = selectedAccount,
                        )
                    )
                }
            }
        )
        // In online mode the result summary is hidden both through this flag and by setting
        // resultContainer to GONE further down.
        val accountResultDelegate = AccountResultViewDelegate(
            fragment = this,
            hidden = viewModel.isOnline,
            positionsLiveData = viewModel.accountDelegate.selectedAccountPositionsLiveData,
            moneyLiveData = viewModel.amountDelegate.currentMoney,
            accountNameView = binding.senderAccountResult,
            marketTypeView = binding.senderMarketResult,
            amountView = binding.amountResult,
            groupView = binding.resultContainer,
        )
        attachDelegates(
            amountDelegate,
            workingTimeDelegate,
            TopInfoViewModel(this),
            accountDelegate,
            currencyDelegate,
            accountResultDelegate
        )

        // Base observers are registered only after every delegate has been attached.
        super.observeData()
        viewModel.operationInfo.observe(viewLifecycleOwner) { info ->
            findConveyRouterInParents().navigateForward(WithdrawResultScreen(info))
        }
        // Any value other than true, null included, hides the progress bar.
        viewModel.inProgress.observe(viewLifecycleOwner) {
            progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        // Destructuring follows the component order of WithdrawSelectMarketDialogData (currency,
        // agreementNumber, type, selectedAccount), so reordering that class's properties would
        // silently shift these arguments.
        viewModel.warning.observe(viewLifecycleOwner) { (currency, agreementNumber, type, selectedAccount) ->
            findConveyRouterInParents().showDialog(
                SelectMarketDialogScreen(currency, agreementNumber, type, selectedAccount = selectedAccount)
            )
        }

        // The emitted value is ignored; any timeout emission shows the error state with
        // OPERATION_ERROR.
        viewModel.timeout.observe(viewLifecycleOwner) {
            showErrorState(true, ErrorVO.OPERATION_ERROR)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorVO ->
            showWarning(errorVO)
        }

        // Online-mode layout: the three titles get a spacer_24 top margin, two use the Title1 text
        // appearance, the description text is set, the result summary is hidden, and the tax text
        // becomes visible and forwards clicks to the view model.
        if (viewModel.isOnline) {
            binding.currencyTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelSize(R.dimen.spacer_24)
            }
            binding.debitAccountTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelSize(R.dimen.spacer_24)
            }
            binding.atMoney.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelSize(R.dimen.spacer_24)
            }
            binding.currencyTitle.setTextAppearance(R.style.TextAppearance_DS_Title1)
            binding.debitAccountTitle.setTextAppearance(R.style.TextAppearance_DS_Title1)
            val string = getString(R.string.withdraw_money_desc)
            binding.withdrawMoneyDesc.text = string
            binding.resultContainer.visibility = View.GONE
            binding.taxTextLayout.visibility = View.VISIBLE
            binding.taxText.setOnClickListener { viewModel.onTaxClick() }
        }
    }
}
