/*
 * Drives a withdrawal form whose list of currency, banner, agreement, sum and tax sections is
 * rebuilt from the view model's WithdrawViewState. The screen arguments supply the currency and
 * agreement number that parametrize the view model. onCreate logs the show event and starts
 * loading, and onViewCreated wires the toolbar, the action button and the observers. The action
 * button either forces a maintenance error or launches the tax calculation job, which it stores on
 * the view model so that animation cancel and onDestroy can stop it. Each state change then shows
 * progress, updates the tax cell, navigates to the result screen, shows a snackbar or shows the
 * error view.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation

import android.os.Bundle
import android.view.View
import androidx.activity.t_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import app.cells.HeaderedItemList
import app.module.DependencyProvider
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.nontrade.impl.databinding.FmtNewOperationBinding
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.OperationTaxCell
import inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.agreement.AgreementListDelegate
import inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.currency.CurrencyListDelegate
import inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.inputsum.InputSumDelegate
import inv.feature.nontrade.impl.presentation.navigation.NewOperationResultScreen
import inv.feature.nontrade.impl.presentation.navigation.NewOperationScreen
import inv.feature.nontrade.impl.presentation.navigation.TaxDetailDialogScreen
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import app.ui.scroll.setLinkText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.bundle.BundleCompat
import ru.melrano.investor.R
import app.feature.FormatSettings
import snackbar.DesignSnackbar
import featurescope.NonTradeScope
import ui.common.ThemeAttrs
import valtevio.WithdrawValteVioDelegate
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import unnamed.showDialog
import unnamed.tint
import app.clicks2.ViewBindingDelegate
import inv.briritia.vo.TaxVO
import inv.briritia.vo.WithdrawViewState

class NewOperationFragment : BaseScopeFragment(R.layout.fmt_new_operation), FormatSettings, DependencyProvider {

    override val dependencies: List<NonTradeScope> = listOf(NonTradeScope)

    /**
     * Binds the view inflated from fmt_new_operation, so it is used from onViewCreated onward,
     * while onCreate touches only screen and viewModel.
     */
    private val binding: FmtNewOperationBinding by ViewBindingDelegate(FmtNewOperationBinding::bind)

    /**
     * The view model receives the screen's currency and agreement number as Koin parameters, so
     * its first access also forces screen and needs the "convey_screen" argument to be present.
     */
    private val viewModel: NewWithdrawOperationViewModel by viewModel {
        parametersOf(screen.currency, screen.agreementNumber)
    }

    /**
     * Parsed once, without synchronization; requireArguments throws when there are no arguments,
     * and requireNotNull throws when "convey_screen" is missing or unreadable.
     */
    private val screen: NewOperationScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", NewOperationScreen::class.java)
        )
    }

    /**
     * The adapter and the five sections are fields, so their content lives as long as the fragment
     * instance and survives view recreation.
     */
    private val cellAdapter = CellAdapter()
    private val currencySection = HeaderedItemList()
    private val agreementSection = HeaderedItemList()
    private val inputSection = HeaderedItemList()
    private val bannerSection = HeaderedItemList()
    private val taxSection = HeaderedItemList()

    /**
     * Returns null for currency display, decimal digits, max digits and zero trimming, and turns
     * digit grouping off.
     */
    override fun getShowCurrency(): Boolean? = null
    override fun getDecimalDigits(): Int? = null
    override fun getMaxDigits(): Int? = null
    override fun getTrimZeros(): Boolean? = null
    override fun isGroupingUsed(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after a configuration change, and sends the
        // screen's from value as FROM.
        viewModel.analytics.tracker.logEventPairs("WithdrawalFunds Show", "FROM" to screen.from)
        // Passes true only on a fresh start and false when the fragment is restored from saved
        // state.
        viewModel.loadData(savedInstanceState == null)
    }

    /**
     * The view model outlives the fragment across configuration changes, which keep the form and
     * any running request. Otherwise form data is cleared, any pending tax request is cancelled
     * and the state is reset.
     */
    override fun onDestroy() {
        super.onDestroy()
        // When the fragment is detached, activity is null, the comparison is false and the reset
        // still runs.
        if (activity?.isChangingConfigurations == true) return
        viewModel.formState.clear()
        val model = viewModel
        model.calculateTaxJob?.cancel()
        model.calculateTaxJob = null
        // Loading(false) replaces any stale Success or Error, so an observer attached later sees a
        // non-loading state.
        model.mutableState.value = WithdrawViewState.Loading(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the flag is off the hint is not set up here, and the showButton observer later
        // keeps it hidden.
        if (viewModel.featureFlags.isMoneyOutTaxEnabled()) {
            with(binding.briritiaOperationTaxText) {
                visibility = if (viewModel.featureFlags.isMoneyOutTaxEnabled()) View.VISIBLE else View.GONE
                setLinkText(
                    this,
                    R.string.briritia_withdraw_tax_description,
                    ThemeAttrs.resolveColor(R.attr.ds_colorBrand, requireContext()),
                    false,
                ) {
                    viewModel.analytics.tracker.logEvent("WithdrawalFunds Taxes Click", null)
                    // A click on the link text logs the event and opens the taxes lesson.
                    findConveyRouterInParents().navigateForward(LessonScreen(tag = "pivkotaxes", from = "NewOperation"))
                }
            }
        }
        with(binding.briritiaToolbar) {
            setTitle(R.string.briritia_title_withdraw)
            setNavigationOnClickListener {
                onBackClicked()
            }
        }
        with(binding.briritiaOperationButton) {
            setButtonText(R.string.briritia_withdraw)
            setOnButtonClickListener {
                val model = viewModel
                // The maintenance flag wins: no parameters are built, and the Error state makes
                // the observer show the error view in place of the form.
                if (model.featureFlags.isMoneyOutMaintenanceShowEnabled()) {
                    model.analytics.tracker.logEvent("WithdrawalFunds Maintenance Show", null)
                    model.mutableState.value = WithdrawViewState.Error(ErrorVO.WITHDRAWAL_UNAVAILABLE_ERROR)
                } else {
                    model.analytics.tracker.logEvent("WithdrawalFunds Next Click", null)
                    val params = model.buildOperationParams()
                    // If buildOperationParams returns null, the click does nothing more: no
                    // progress and no job.
                    if (params != null) {
                        model.mutableState.value = WithdrawViewState.Loading(true)
                        // The job runs in viewModelScope and is stored so that the animation
                        // cancel listener and onDestroy can cancel it.
                        model.calculateTaxJob = model.viewModelScope.launch {
                            model.handleStartOperationButtonClick(params)
                        }
                    }
                }
            }
            // Does the same cancel and reset steps as onDestroy, which the observer then turns
            // into hideButtons.
            setOnAnimationCancelListener {
                val model = viewModel
                model.calculateTaxJob?.cancel()
                model.calculateTaxJob = null
                model.mutableState.value = WithdrawViewState.Loading(false)
            }
        }

        viewModel.showButton.observe(viewLifecycleOwner) { visible ->
            binding.briritiaOperationButton.isVisible = visible
            // The tax hint shows only when the flag is on and the button is visible; with the
            // button hidden it is always hidden.
            binding.briritiaOperationTaxText.isVisible = viewModel.featureFlags.isMoneyOutTaxEnabled() && visible
        }
        // Every emission calls startCalculateTax, whatever its value.
        viewModel.isInProgress.observe(viewLifecycleOwner) {
            viewModel.startCalculateTax()
        }
        // Loading, Tax, Success and Message each have their own branch, and every other state
        // falls into the last branch.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is WithdrawViewState.Loading) {
                if (state.isLoading) {
                    binding.briritiaOperationButton.showProgress()
                } else {
                    binding.briritiaOperationButton.hideButtons()
                }
            } else if (state is WithdrawViewState.Tax) {
                val taxVO = state.tax
                // Tax(null) empties the tax section, and a tax value replaces it with one
                // OperationTaxCell.
                if (taxVO == null) {
                    taxSection.clear()
                } else {
                    taxSection.update(
                        OperationTaxCell(
                            taxVO,
                            {
                                viewModel.analytics.tracker.logEvent("WithdrawalFunds WhereMoneyCome Click", null)
                                findConveyRouterInParents().showDialog(TaxDetailDialogScreen())
                            }
                        ),
                        true,
                    )
                }
            } else if (state is WithdrawViewState.Success) {
                findConveyRouterInParents().navigateForward(NewOperationResultScreen(state.info))
            } else if (state is WithdrawViewState.Message) {
                val icon = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_36_round_speech_bubble_exclamation)
                    .tint(ThemeAttrs.resolveColor(R.attr.ds_iconWarning, requireContext()))
                val text = getString(state.messageRes)
                DesignSnackbar
                    .make(9, binding.briritiaOperationButton, text)
                    .apply {
                        // Lifts the snackbar above the button: a 120 px button plus a 24 px
                        // dimension gives 144 px of bottom padding.
                        val bottomOffset = binding.briritiaOperationButton.height +
                            requireContext().resources.getDimensionPixelOffset(R.dimen.ds_padding_xmedium)
                        this.view.updatePadding(bottom = bottomOffset)
                        setIcon(icon)
                        duration = -1
                        show()
                    }
            } else {
                // Null for every state other than Error, which hides the error container.
                val error = (state as? WithdrawViewState.Error)?.error
                with(binding.briritiaOperationError) {
                    root.isVisible = error != null
                    if (error != null) {
                        with(errorView) {
                            title = getString(error.title)
                            subTitle = getString(error.subtitle)
                            setIcon(error.icon)
                            buttonText = getString(error.buttonText)
                            setButtonOnClickListener {
                                // A network error's button reloads with true, and any other
                                // error's button acts as a back press, which includes its logging.
                                when (error) {
                                    ErrorVO.NETWORK_ERROR -> viewModel.loadData(true)
                                    else -> onBackClicked()
                                }
                            }
                        }
                        if (t_2.isTouchExplorationEnabled(context)) {
                            t_2.A(binding.briritiaOperationError.errorView)
                        }
                        // The error container's own toolbar copies the main title and the same
                        // back handling.
                        toolbar.title = binding.briritiaToolbar.title
                        toolbar.setNavigationOnClickListener {
                            onBackClicked()
                        }
                    }
                }
                // The agreement card shimmer shows only in the Empty state.
                binding.briritiaOperationShimmer.shimmerAgreementCardValue.isVisible = state is WithdrawViewState.Empty
                val contentVO = state as? WithdrawViewState.Content
                if (contentVO != null) {
                    // The delegates are created fresh on each Content emission and bound to the
                    // same long-lived sections.
                    val currencyDelegate = CurrencyListDelegate(this, currencySection)
                    val sumDelegate = InputSumDelegate(inputSection, this) { viewModel.startCalculateTax() }
                    val banner = WithdrawValteVioDelegate(this, bannerSection)
                    val listDelegate = AgreementListDelegate(screen.agreementNumber, agreementSection, cellAdapter, this)
                    // This list gives the adapter its sections in this order: currency, banner,
                    // agreement, input, tax.
                    val sections = arrayListOf(currencySection, bannerSection, agreementSection, inputSection, taxSection)
                    // The tax cell replaces the tax hint text when the hint is hidden
                    val model = viewModel
                    // Writing a Tax state here replaces Content in mutableState, so the observer's
                    // next call goes to the Tax branch; with the flag on, Tax(null) clears the tax
                    // section.
                    if (!model.featureFlags.isMoneyOutTaxEnabled()) {
                        model.mutableState.value = WithdrawViewState.Tax(TaxVO(false, null, null))
                    } else {
                        model.mutableState.value = WithdrawViewState.Tax(null)
                    }
                    cellAdapter.updateSections(sections, detectMoves = true)
                    binding.briritiaOperationList.adapter = cellAdapter
                    // The input delegate was given a callback that calls startCalculateTax.
                    attachDelegates(currencyDelegate, listDelegate, sumDelegate, banner)
                }
            }
        }

        val fragmentBinding = binding
        // Pads the button by the navigation bar's bottom inset, and returns the insets unchanged
        // so that other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(fragmentBinding.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            fragmentBinding.briritiaOperationButton.updatePadding(bottom = bottomInset)
            insets
        }
    }

    /** [onBackClicked] under the name that the toolbar's click handler calls. */
    fun onBackClick() = onBackClicked()

    private fun onBackClicked() {
        // Picks the analytics event from the current state: network and cash-unavailable errors
        // have their own events, any other Error logs nothing, Message logs an error return and
        // every other state logs a plain return.
        val tracker = viewModel.analytics.tracker
        when (val state = viewModel.mutableState.value) {
            is WithdrawViewState.Error -> when (state.error) {
                ErrorVO.NETWORK_ERROR -> tracker.logEvent("WithdrawalFunds ConnectError Return Click", null)
                ErrorVO.WITHDRAWAL_CASH_UNAVAILABLE_ERROR -> tracker.logEvent("WithdrawalOutFunds Error Return Click", null)
                else -> Unit
            }

            is WithdrawViewState.Message -> tracker.logEvent("WithdrawalFunds Error Return Click", null)
            else -> tracker.logEvent("WithdrawalFunds Return Click", null)
        }
        // Goes back after the logging, whatever the state was.
        findConveyRouterInParents().goBack()
    }
}
