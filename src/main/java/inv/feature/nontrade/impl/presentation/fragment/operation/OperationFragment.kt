/*
 * Shows the top-up, withdraw or transfer form, chosen by the operation type name carried in the
 * screen argument. That name selects the Koin view model class, the list sections and their
 * delegates, the toolbar title and the button label. The view model's LiveData drives the screen:
 * coroutineData and error switch the progress overlay and the error view, while loadState blocks
 * touches during progress, shows snackbars, opens the result screen, starts a URI intent or shows
 * a dialog. Back presses go through popBack, and onDestroy lifts the touch block and resets the
 * view model.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.nontrade.impl.presentation.fragment.operation

import app.accounts.AccountsViewModel2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import app.clicks2.ViewBindingDelegate
import app.cells.HeaderedItemList
import unnamed.CommonUtils2
import app.di.module.DiModule
import featurescope.NonTradeScope
import app.module.DependencyProvider
import app.disclaimer.DisclaimerDelegate
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.nontrade.api.presentation.model.BririTiaOperationType
import inv.feature.nontrade.api.presentation.navigation.OperationScreen
import inv.feature.nontrade.impl.presentation.delegates.account.AccountCurrenciesFragmentDelegate
import inv.feature.nontrade.impl.presentation.delegates.agreement.AgreementPagerFragmentDelegate
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.delegates.bottomhint.BottomHintFragmentDelegate
import inv.feature.nontrade.impl.presentation.delegates.currency.CurrencyFragmentDelegate
import inv.feature.nontrade.impl.presentation.delegates.inputtext.InputTextFragmentDelegate
import inv.feature.nontrade.impl.presentation.delegates.taxwithdraw.TaxWithdrawFragmentDelegate
import inv.feature.nontrade.impl.presentation.delegates.topinfo.TopInfoFragmentDelegate
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.feature.nontrade.impl.presentation.navigation.OperationResultScreen
import inv.feature.nontrade.impl.presentation.navigation.PortfolioInstallSbolDialogScreen
import inv.library.config.api.domain.model.OperationType
import inv.requkler.CellAdapter
import app.operation.model.OperationState
import ru.melrano.investor.R
import org.koin.android.ext.android.getKoinScope
import ui.common.ThemeAttrs
import common.tintDrawable
import app.snackbar.Snackbar as AppSnackbar
import org.koin.androidx.viewmodel.resolveViewModel

class OperationFragment :
    BaseScopeFragment(R.layout.fmt_operation),
    DependencyProvider {

    override val dependencies: List<DiModule> = listOf(NonTradeScope)

    private val bindingDelegate = ViewBindingDelegate(BindingFactory)
    /**
     * binding is a getter, not a stored field: each access calls getBinding on the delegate, which
     * was given BindingFactory to build the binding.
     */
    private val binding get() = bindingDelegate.getBinding(this)
    /**
     * Read lazily because arguments are only readable after construction. requireArguments throws
     * if there are none, and requireNotNull throws if no OperationScreen is stored under
     * convey_screen. NONE skips synchronization, which holds here because only main-thread
     * lifecycle callbacks read it.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(app.bundle.BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", OperationScreen::class.java)) as OperationScreen
    }

    /**
     * Resolved on first use, which is the clearState call in onViewCreated, or onDestroy if no
     * view was ever created. All branches pass the fragment's own viewModelStore and Koin scope,
     * so the instance lives as long as the fragment. The rest of the class uses it only as
     * AccountsViewModel2.
     */
    private val viewModel: AccountsViewModel2 by lazy {
        // valueOf throws IllegalArgumentException if operationType is not the exact name of a
        // BririTiaOperationType constant. The same lookup repeats below for the sections, title
        // and button text.
        when (BririTiaOperationType.valueOf(screen.operationType)) {
            BririTiaOperationType.TOPUP -> resolveViewModel(
                TopUpOperationViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null,
                getKoinScope(),
                null,
            )
            BririTiaOperationType.WITHDRAW -> resolveViewModel(
                WithdrawOperationViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null,
                getKoinScope(),
                null,
            )
            BririTiaOperationType.TRANSFER -> resolveViewModel(
                TransferOperationViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null,
                getKoinScope(),
                null,
            )
        } as AccountsViewModel2
    }

    /**
     * One adapter holds the sections. Each HeaderedItemList is handed to one delegate below, and
     * only the lists named for the current operation type are given to the adapter.
     */
    private val adapter = CellAdapter()
    private val currency = HeaderedItemList()
    /**
     * Sender and recipient lists are kept apart because a transfer shows both at once. Top-up
     * reuses recipientAgreement for its single agreement pager.
     */
    private val senderAgreement = HeaderedItemList()
    private val recipientAgreement = HeaderedItemList()
    private val withdrawAgreement = HeaderedItemList()
    private val taxWithdraw = HeaderedItemList()
    private val inputText = HeaderedItemList()
    private val workDaysHint = HeaderedItemList()
    private val topInfo = HeaderedItemList()
    private val bottomHint = HeaderedItemList()

    // Back navigation is ignored while the operation progress is shown.
    fun popBack() {
        // The state is read once, synchronously. A null value, or any state other than Progress
        // with showProgress true, lets the router go back.
        val loadStateOperation = viewModel.loadState.value
        if (!(loadStateOperation is OperationState.Progress && loadStateOperation.showProgress)) {
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The touch block from the Progress state sits on the activity window, so it is cleared
        // here; left on, it would outlast this fragment. submit and then reset run afterwards, in
        // that order.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        viewModel.submit()
        viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers attach, since LiveData hands its latest value to a new
        // observer at once.
        viewModel.clearState()
        // The overlay shows while coroutineData is null and hides once it holds any value.
        viewModel.coroutineData.observe(viewLifecycleOwner) { data ->
            setProgressVisible(show = data == null)
        }

        viewModel.error.observe(viewLifecycleOwner) { errorVO: ErrorVO? ->
            with(binding.operationError) {
                isVisible = errorVO != null
                // A null error only hides the view. Otherwise its texts and icon come from the
                // resource IDs in the ErrorVO, and the retry button runs clearState then refresh,
                // the same order as the first load.
                errorVO?.let {
                    title = getString(it.title)
                    subTitle = getString(it.subtitle)
                    setIcon(it.icon)
                    buttonText = getString(it.buttonText)
                    setButtonOnClickListener {
                        viewModel.clearState()
                        viewModel.refresh()
                    }
                    // An error also hides the progress overlay, which a null coroutineData may
                    // have left on.
                    setProgressVisible(show = false)
                }
            }
        }
        viewModel.loadState.observe(viewLifecycleOwner) { operationState: OperationState? ->
            when (operationState) {

                is OperationState.Progress -> {
                    // The overlay follows showProgress. For example, Progress with showProgress
                    // false hides it and lifts the touch block in the else branch.
                    setProgressVisible(show = operationState.showProgress)
                    // Touches are blocked while the operation is in progress.
                    if (operationState.showProgress) {
                        // FLAG_NOT_TOUCHABLE covers the whole activity window, not just this
                        // fragment. It stays on until a Progress state with showProgress false
                        // arrives or onDestroy runs.
                        requireActivity().window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        )
                    } else {
                        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                }

                is OperationState.Snackbar -> {
                    // The warning icon is tinted with the theme's ds_iconWarning color, resolved
                    // from the current context.
                    val warningIcon = tintDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ds_ic_36_round_speech_bubble_exclamation,
                        ),
                        ThemeAttrs.resolveColor(R.attr.ds_iconWarning, requireContext()),
                    )
                    // The observer is bound to viewLifecycleOwner, so it only runs while the view
                    // exists and getView() has a view to attach the snackbar to.
                    AppSnackbar.make(
                        9,
                        getView(),
                        getString(operationState.resId),
                    ).apply {
                        setIcon(warningIcon)
                        duration = -1
                    }.show()
                }

                is OperationState.Result -> CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(this),
                    OperationResultScreen(operationState.data),
                )

                is OperationState.StartActivity -> try {
                    // Opens the state's URI with ACTION_VIEW. If no installed app handles it, the
                    // ActivityNotFoundException is caught and the state has no visible effect.
                    startActivity(Intent(Intent.ACTION_VIEW, operationState.uri))
                } catch (ex: ActivityNotFoundException) {
                }

                is OperationState.Empty -> CommonUtils2.showDialog(
                    CommonUtils2.findConveyRouterInParents(this),
                    PortfolioInstallSbolDialogScreen,
                )

                // A null state does nothing.
                null -> Unit
                // The result screen's states are drawn there, not on this form.
                is OperationState.Content, OperationState.Error -> Unit
            }
        }

        // Runs only after all three observers are attached, so every value it produces reaches
        // them.
        viewModel.refresh()

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again with each new view. Every back press then goes through popBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBack()
                }
            },
        )

        // Each branch builds the delegates for its sections, gives the adapter its lists in the
        // order written in listOf, sets the adapter on the list, then attaches the delegates. As
        // with the view model, valueOf throws if the name matches no constant.
        when (BririTiaOperationType.valueOf(screen.operationType)) {
            BririTiaOperationType.TOPUP -> {
                // Top-up has no input field, tax section or work-days hint. Its pager fills
                // recipientAgreement with AgreementType.TOP_UP for the screen's agreement number.
                val topUpAccountDelegate = AgreementPagerFragmentDelegate(
                    AgreementType.TOP_UP,
                    screen.agreementNumber,
                    recipientAgreement,
                    this,
                )
                // Top-up uses AccountCurrenciesFragmentDelegate, while withdraw and transfer use
                // CurrencyFragmentDelegate with an OperationType; all of them fill the same
                // currency list.
                val currencyDelegate = AccountCurrenciesFragmentDelegate(
                    this,
                    currency,
                )
                val bottomHintDelegate = BottomHintFragmentDelegate(
                    this,
                    bottomHint,
                )
                adapter.updateSections(
                    listOf(
                        recipientAgreement,
                        currency,
                        bottomHint,
                    ),
                    true,
                )
                binding.operationList.adapter = adapter
                attachDelegates(topUpAccountDelegate, currencyDelegate, bottomHintDelegate)
            }
            BririTiaOperationType.WITHDRAW -> {
                val topInfoDelegate = TopInfoFragmentDelegate(
                    this,
                    topInfo,
                )
                val currencyDelegate = CurrencyFragmentDelegate(
                    this,
                    OperationType.WITHDRAWAL,
                    currency,
                )
                val inputTextDelegate = InputTextFragmentDelegate(
                    this,
                    OperationType.WITHDRAWAL,
                    inputText,
                )
                // Only withdraw gets the tax section.
                val taxDelegate = TaxWithdrawFragmentDelegate(
                    this,
                    taxWithdraw,
                )
                // The disclaimer fills workDaysHint with a withdraw-specific string; transfer
                // passes its own string to the same list.
                val disclaimerDelegate = DisclaimerDelegate(
                    R.string.briritia_withdraw_only_work_days,
                    this,
                    OperationType.WITHDRAWAL,
                    workDaysHint,
                )
                // Withdraw uses its own withdrawAgreement list. In the adapter it sits between
                // currency and inputText.
                val withdrawAgreementDelegate = AgreementPagerFragmentDelegate(
                    AgreementType.WITHDRAW,
                    screen.agreementNumber,
                    withdrawAgreement,
                    this,
                )
                adapter.updateSections(
                    listOf(
                        topInfo,
                        currency,
                        withdrawAgreement,
                        inputText,
                        taxWithdraw,
                        workDaysHint,
                    ),
                    true,
                )
                binding.operationList.adapter = adapter
                attachDelegates(
                    topInfoDelegate,
                    currencyDelegate,
                    withdrawAgreementDelegate,
                    inputTextDelegate,
                    disclaimerDelegate,
                    taxDelegate,
                )
            }
            BririTiaOperationType.TRANSFER -> {
                val topInfoDelegate = TopInfoFragmentDelegate(
                    this,
                    topInfo,
                )
                val currencyDelegate = CurrencyFragmentDelegate(
                    this,
                    OperationType.TRANSFER,
                    currency,
                )
                val inputTextDelegate = InputTextFragmentDelegate(
                    this,
                    OperationType.TRANSFER,
                    inputText,
                )
                val disclaimerDelegate = DisclaimerDelegate(
                    R.string.briritia_transfer_only_work_days,
                    this,
                    OperationType.TRANSFER,
                    workDaysHint,
                )
                // The sender and recipient pagers both start from the same screen.agreementNumber
                // and differ only in AgreementType and target list.
                val senderAgreementDelegate = AgreementPagerFragmentDelegate(
                    AgreementType.SENDER,
                    screen.agreementNumber,
                    senderAgreement,
                    this,
                )
                val recipientAgreementDelegate = AgreementPagerFragmentDelegate(
                    AgreementType.RECIPIENT,
                    screen.agreementNumber,
                    recipientAgreement,
                    this,
                )
                adapter.updateSections(
                    listOf(
                        topInfo,
                        currency,
                        senderAgreement,
                        recipientAgreement,
                        inputText,
                        workDaysHint,
                    ),
                    true,
                )
                binding.operationList.adapter = adapter
                attachDelegates(
                    topInfoDelegate,
                    currencyDelegate,
                    senderAgreementDelegate,
                    recipientAgreementDelegate,
                    inputTextDelegate,
                    disclaimerDelegate,
                )
            }
        }
        with(binding.toolbar) {
            setTitle(
                when (BririTiaOperationType.valueOf(screen.operationType)) {
                    BririTiaOperationType.TOPUP -> R.string.account_topup
                    BririTiaOperationType.WITHDRAW -> R.string.withdraw_money
                    BririTiaOperationType.TRANSFER -> R.string.transfer_between_accounts
                },
            )
            setNavigationOnClickListener {
                // this@OperationFragment is needed because a bare this inside with refers to the
                // Toolbar.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this@OperationFragment))
            }
        }
        binding.operationButton.setText(
            when (BririTiaOperationType.valueOf(screen.operationType)) {
                BririTiaOperationType.TOPUP -> R.string.topup
                BririTiaOperationType.WITHDRAW -> R.string.withdraw
                BririTiaOperationType.TRANSFER -> R.string.transfer
            },
        )

        binding.operationButton.setOnClickListener {
            viewModel.cancel()
        }
    }

    private fun setProgressVisible(show: Boolean) {
        (binding.operationProgress.progressContainer as FrameLayout).isVisible = show
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
