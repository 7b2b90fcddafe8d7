/*
 * Hosts the screen for moving money between two agreements in one currency and turns the view
 * model's single screen state into views, dialogs, navigation and analytics events. onCreate logs
 * the first show and starts loading; onViewCreated wires both toolbars, the window insets and one
 * list built from five sections. While the view is started, five collectors read the same
 * screenState: one rebuilds the list sections and the action button, and the others handle the
 * loading shimmer, one-shot events, the error overlay and warning dialogs. One-shot events are
 * cleared in uiState before they are handled, so each is acted on once.
 */
package inv.feature.nontrade.impl.presentation.fragment.newtransfer

import android.os.Bundle
import android.view.View
import androidx.activity.t_2
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.feature.DependencyProvider
import app.feature.FormatSettings
import app.di.module.DiModule
import featurescope.NonTradeScope
import app.clicks2.ViewBindingDelegate
import app.cells.HeaderedItemList
import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.replaceScreens
import unnamed.showDialog
import common.tintDrawable
import navigation.openStackWithRoot
import app.snackbar.DesignSnackbar
import ui.common.ThemeAttrs
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.extensions.dialPhone
import inv.coreui.extensions.openInBrowser
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen
import inv.feature.nontrade.api.presentation.model.BririTiaOperationType
import inv.feature.briritia.impl.presentation.fragment.newtransfer.NewTransferAction as TransientEvent
import inv.feature.nontrade.api.presentation.navigation.BririTiaProxyNavigationScreen
import inv.feature.nontrade.impl.databinding.FmtNewTransferBinding
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.AgreementItemCell
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.AgreementsPagerCell
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.CurrencyListCell
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.InputSumCell
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.ValteVioCell
import inv.feature.nontrade.impl.presentation.navigation.AgreementDetailDialogScreen
import inv.feature.nontrade.impl.presentation.navigation.NewOperationResultScreen
import inv.feature.nontrade.impl.presentation.navigation.NewTransferScreen
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R
import java.math.BigDecimal

/**
 * Also acts as the dependency provider for its DI scope and as the number-format settings that the
 * amount cells can read.
 */
public class TransferFragment : BaseScopeFragment(R.layout.fmt_new_transfer), DependencyProvider,
    FormatSettings {

    /**
     * Declares NonTradeScope as the DI module this fragment needs while its scope is alive.
     */
    override val dependencies: List<DiModule> = listOf(NonTradeScope)

    /**
     * Of the format options only grouping is fixed (off); currency display, zero trimming and
     * digit limits return null instead of a value.
     */
    override fun getShowCurrency(): Boolean? =
        null

    override fun isGroupingUsed(): Boolean =
        false

    override fun getTrimZeros(): Boolean? =
        null

    override fun getDecimalDigits(): Int? =
        null

    override fun getMaxDigits(): Int? =
        null

    /**
     * Reads the navigation screen from the arguments under the key "convey_screen".
     * requireArguments throws if there are no arguments, and requireNotNull throws if the key is
     * missing or holds another type. The lazy value is not synchronized, so it must only be read
     * from the main thread, as every use in this class does.
     */
    private val screen: NewTransferScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_screen",
                NewTransferScreen::class.java,
            )
        )
    }

    /**
     * Bound to the fragment's view, so it is only valid between onViewCreated and the view's
     * destruction.
     */
    private val binding by ViewBindingDelegate(FmtNewTransferBinding::bind)

    /**
     * Each HeaderedItemList is one section of the list and is filled or cleared on its own from
     * the matching field of the screen state.
     */
    private val currencyAdapter = HeaderedItemList()
    private val valteVioAdapter = HeaderedItemList()
    private val fromPagerAdapter = HeaderedItemList()
    private val toPagerAdapter = HeaderedItemList()
    private val inputAdapter = HeaderedItemList()
    /**
     * The sections are listed in display order: currency chips, transfer-hours banner, source
     * agreements, target agreements, amount input.
     */
    private val adapter = CellAdapter(
        currencyAdapter,
        valteVioAdapter,
        fromPagerAdapter,
        toPagerAdapter,
        inputAdapter
    )

    /**
     * Koin builds the view model with the currency and the source and target agreement numbers.
     * The parameters only matter when the view model is first created; a recreated fragment gets
     * the existing instance back.
     */
    private val viewModel: TransferViewModel by viewModel {
        parametersOf(screen.currency, screen.agreementNumber, screen.agreementNumberTo)
    }

    /**
     * Runs again whenever the fragment is recreated, so loadData can be called more than once for
     * the same view model, while the show event is still logged once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analytics = viewModel.analytics
        val from = screen.from
        // The screen-show event is sent only once per view model
        if (analytics.loggedEvents.add("TransferFunds Show")) {
            analytics.tracker.logEventPairs("TransferFunds Show", "FROM" to from)
        }
        // Loading starts here, before the view exists; the collectors in onViewCreated pick up
        // whatever state has been reached by then.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared by the main toolbar and the error overlay's toolbar. It picks the analytics event
        // from the current error: a connection error, any other error, or no error at all. It then
        // always navigates back.
        val onNavigationClick = { _: View ->
            val errorEvent = viewModel.screenState.value.errorEvent
            val analytics = viewModel.analytics
            if (errorEvent != null) {
                if (errorEvent.error == ErrorVO.INTERNET_CONNECTION_ERROR) {
                    analytics.tracker.logEvent("TransferFunds ConnectError Return Click", null)
                } else {
                    analytics.tracker.logEvent("TransferFunds Error Return Click", null)
                }
            } else {
                analytics.tracker.logEvent("TransferFunds Return Click", null)
            }
            findConveyRouterInParents().goBack()
        }
        binding.briritiaToolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.apply {
            // The error overlay has its own toolbar. It copies the main toolbar's title and back
            // handling so the screen looks and behaves the same while an error is shown.
            briritiaOperationError.toolbar.apply {
                title = binding.briritiaToolbar.title
                setNavigationOnClickListener { onNavigationClick(it) }
            }

            // Only the action button is padded by the navigation-bar height, which keeps it above
            // the system bar. The insets are returned as they came and are not consumed.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
                val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                briritiaOperationButton.updatePadding(bottom = navigationBars.bottom)
                windowInsets
            }
        }

        setDetachableAdapter(binding.briritiaOperationList, adapter)

        // The collectors run only while the view is at least STARTED. They are cancelled when it
        // drops below and start again on return, and on each start they receive the current state
        // again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each nullable part of the state drives one section. A non-null value
                    // replaces that section with a newly built cell, and null clears it, so a
                    // section disappears as soon as its state does.
                    viewModel.screenState.collect { state ->
                        state.currencyChipsState?.let { chipsState ->
                            currencyAdapter.update(
                                CurrencyListCell(
                                    chipsState.selected,
                                    chipsState.currencyList,
                                    chipsState.onSelect
                                ),
                                true
                            )
                        } ?: currencyAdapter.clear()
                        // The banner pairs a fixed caption with the hours text from the state.
                        state.transferHours?.let { hours ->
                            valteVioAdapter.update(
                                ValteVioCell(getString(R.string.briritia_banner_available_transfer_time), hours),
                                true
                            )
                        } ?: valteVioAdapter.clear()
                        // The pager callback ignores its first argument and passes only the page
                        // position to the state's onPageSelected.
                        state.fromPagerState?.let { pagerState ->
                            fromPagerAdapter.update(
                                AgreementsPagerCell(
                                    pagerState.selectedAgreement,
                                    pagerState.agreements.map { AgreementItemCell(it, pagerState.onClick) },
                                ) { _, pos -> pagerState.onPageSelected(pos) },
                                true
                            )
                        } ?: fromPagerAdapter.clear()
                        // This is the same mapping as the source pager, for the target agreement.
                        state.toPagerState?.let { pagerState ->
                            toPagerAdapter.update(
                                AgreementsPagerCell(
                                    pagerState.selectedAgreement,
                                    pagerState.agreements.map { AgreementItemCell(it, pagerState.onClick) },
                                ) { _, pos -> pagerState.onPageSelected(pos) },
                                true
                            )
                        } ?: toPagerAdapter.clear()
                        // A null amount from the text field, such as an emptied field, reaches the
                        // view model as BigDecimal.ZERO.
                        state.inputFieldState?.let { input ->
                            inputAdapter.update(
                                InputSumCell(
                                    input = input.data,
                                    onTextChange = { value -> input.sumChanged(value ?: BigDecimal.ZERO) },
                                    onInputAllClick = input.inputAllClick
                                ), true
                            )
                        } ?: inputAdapter.clear()
                        // There is no else branch. When buttonState is null the button keeps
                        // whatever visibility, progress and listeners it last had.
                        state.buttonState?.let { buttonState ->
                            binding.briritiaOperationButton.apply {
                                CommonUtils2.fadeView(this, buttonState.visible)
                                if (buttonState.loading) showProgress() else hideButtons()
                                // The listeners are set again on every emission, so clicks and
                                // cancels always reach the callbacks of the newest button state.
                                setOnButtonClickListener { buttonState.onClick() }
                                setOnAnimationCancelListener { buttonState.onCancel() }
                            }
                        }
                    }
                }

                // Because of distinctUntilChanged the shimmer fades only when the flag flips. For
                // example, states with isLoading true, true, false cause two fades, not three.
                launch {
                    viewModel.screenState
                        .map { it.isLoading }
                        .distinctUntilChanged()
                        .collect { isLoading ->
                            CommonUtils2.fadeView(binding.briritiaTransferShimmer.root, isLoading)
                        }
                }

                // mapNotNull lets through only states that carry an event. Clearing it makes the
                // next state event-free, so that state is filtered out and the event is not
                // handled again when the collector restarts.
                launch {
                    viewModel.screenState.mapNotNull { it.transientEvent }
                        .collect { event ->
                            // The event is consumed once, so it is cleared before handling
                            viewModel.uiState.update { it.copy(transientEvent = null) }
                            when (event) {
                                // For Back the fragment dials the phone number stored in string
                                // resources and does not navigate back.
                                TransientEvent.Back -> {
                                    dialPhone(getString(R.string.phone_sber))
                                }
                                is TransientEvent.Cancel -> {
                                    // For Cancel the fragment shows a dialog saying there is no
                                    // money on the accounts, which can't be dismissed by back or
                                    // by touching outside. Top-up replaces the current screens
                                    // with the top-up flow for the same agreement, and the neutral
                                    // button returns to the stack root. It uses the same tag as
                                    // the warning dialog, so the warning collector also sees this
                                    // dialog as open.
                                    DesignRichAlertDialogFragment.show(
                                        this@TransferFragment,
                                        DesignRichAlertData(
                                            title = getString(R.string.briritia_dialog_there_no_money_your_accounts_title),
                                            message = getString(R.string.briritia_dialog_there_no_money_your_accounts_subtitle),
                                            imageRes = R.drawable.ds_ill_256_notifications,
                                            buttonSet = mutableListOf(
                                                DesignRichAlertData.Buttons.Positive(
                                                    getString(R.string.topup)
                                                ),
                                                DesignRichAlertData.Buttons.Neutral(
                                                    getString(R.string.alert_dialog_button_negative)
                                                ),
                                            ),
                                            actionPositive = {
                                                viewModel.analytics.tracker.logEvent(
                                                    "Portfolio NonTrading RefillAccount AddFunds Click",
                                                    null
                                                )
                                                findConveyRouterInParents().replaceScreens(
                                                    BririTiaProxyNavigationScreen(
                                                        operationType = BririTiaOperationType.TOPUP.name,
                                                        agreementNumber = screen.agreementNumber
                                                    )
                                                )
                                            },
                                            actionNeutral = {
                                                viewModel.analytics.tracker.logEvent(
                                                    "Portfolio NonTrading RefillAccount Cancel Click",
                                                    null
                                                )
                                                openStackWithRoot()
                                            },
                                            isCancelable = false,
                                            isCancelableOnTouchOutside = false,
                                        ),
                                        "DesignRichAlertDialogFragment"
                                    )
                                }

                                TransientEvent.Confirm -> {
                                    findConveyRouterInParents().goBack()
                                }

                                // For Close the fragment shows a failure message with the warning
                                // icon tinted by the theme's ds_iconWarning colour.
                                TransientEvent.Close -> {
                                    val icon = tintDrawable(ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ds_ic_36_round_speech_bubble_exclamation
                                    ), ThemeAttrs.resolveColor(R.attr.ds_iconWarning, requireContext()))
                                    // The snackbar is attached to the root view. The numeric
                                    // arguments are passed to DesignSnackbar exactly as they
                                    // appear.
                                    val snackbar = DesignSnackbar.make(
                                        9,
                                        binding.root,
                                        getString(R.string.briritia_message_operation_transfer_failed),
                                    )
                                    snackbar.setIcon(icon)
                                    snackbar.duration = -1
                                    // Lifts the message above the spinner button
                                    snackbar.view.translationY = binding.briritiaOperationButton.height * -1.0f
                                    snackbar.show()
                                }

                                // For Retry the screens are replaced by the history screen; this
                                // fragment does not retry the transfer itself.
                                TransientEvent.Retry -> {
                                    findConveyRouterInParents().replaceScreens(
                                        ProxyHistoryScreen()
                                    )
                                }
                                is TransientEvent.ShowTransferResult -> {
                                    // The result screen replaces this one, so back from the result
                                    // does not come back to the filled form.
                                    findConveyRouterInParents().replaceScreens(NewOperationResultScreen(event.info))
                                }
                                is TransientEvent.ShowAgreementInfo -> {
                                    // Agreement details open as a dialog over this screen, which
                                    // stays in place underneath.
                                    findConveyRouterInParents().showDialog(
                                        dialog = AgreementDetailDialogScreen(data = event.info)
                                    )
                                }
                            }
                        }
                }

                // There is no distinctUntilChanged here, so the overlay is faded and refilled on
                // every state emission. It is visible exactly when errorEvent is non-null.
                launch {
                    viewModel.screenState.map { it.errorEvent }
                        .collect { error ->
                            CommonUtils2.fadeView(binding.briritiaOperationError.root, error != null)
                            error?.let {
                                binding.briritiaOperationError.errorView.apply {
                                    // The title, subtitle, icon and button text all come from the
                                    // error's resource ids, so every kind of error brings its own
                                    // texts.
                                    title = getString(error.error.title)
                                    subTitle = getString(error.error.subtitle)
                                    setIcon(error.error.icon)
                                    buttonText = getString(error.error.buttonText)
                                    // The button runs the error's own onClick, so what happens
                                    // next is decided by the state and not by this fragment.
                                    setButtonOnClickListener { error.onClick() }
                                    // This extra call on the error view is made only when touch
                                    // exploration is reported as enabled for the fragment's
                                    // context.
                                    if (t_2.isTouchExplorationEnabled(this@TransferFragment.context)) {
                                        t_2.A(binding.briritiaOperationError.errorView)
                                    }
                                }
                            }
                        }
                }

                // A warning event shows a dialog that can't be dismissed by back or by touching
                // outside, with texts and an image taken from the warning. The positive button
                // logs a click and returns to the stack root. The neutral button logs a click and
                // opens a web page in the browser.
                launch {
                    viewModel.screenState.mapNotNull { it.warningEvent }
                        .collect { event ->
                            // The warning stays in state (clearing it would render the unloaded
                            // form), so a replay while its dialog is still shown is skipped.
                            if (childFragmentManager.findFragmentByTag("DesignRichAlertDialogFragment") != null) return@collect
                            DesignRichAlertDialogFragment.show(
                                this@TransferFragment,
                                DesignRichAlertData(
                                    title = getString(event.warning.title),
                                    message = getString(event.warning.subtitle),
                                    imageRes = event.warning.imageRes,
                                    buttonSet = mutableListOf(
                                        DesignRichAlertData.Buttons.Positive(
                                            getString(event.warning.positiveBtnText)
                                        ),
                                        DesignRichAlertData.Buttons.Neutral(
                                            getString(event.warning.negativeBtnText)
                                        ),
                                    ),
                                    actionPositive = {
                                        viewModel.analytics.tracker.logEvent(
                                            "TransferFunds Alert ToPortfolio Click",
                                            null
                                        )
                                        openStackWithRoot()
                                    },
                                    actionNeutral = {
                                        viewModel.analytics.tracker.logEvent(
                                            "TransferFunds Alert \u041epenAccount Click",
                                            null
                                        )
                                        requireContext().openInBrowser("https://bank.example/sms/brobr?from=si_briritia_transfer&notAskAddAgreement=1")
                                    },
                                    isCancelable = false,
                                    isCancelableOnTouchOutside = false,
                                ),
                                "DesignRichAlertDialogFragment"
                            )
                        }
                }
            }
        }
    }


    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
