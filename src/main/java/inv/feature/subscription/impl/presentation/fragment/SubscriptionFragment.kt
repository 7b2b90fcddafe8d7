/*
 * Shows a form for creating price subscriptions on one instrument and passes user actions to a
 * SubscriptionViewModel whose results it draws as chips, warnings and loading state. It reads
 * CreateSubscriptionParams from the "convey_screen" argument. The view model is built from that
 * argument's price, currency and instrument id, so the argument must be present before either is
 * first touched. The activity's soft input mode is swapped in onAttach and restored in onDetach.
 * The LiveData observers and setLoadingState share the view model's last form-enable values, so a
 * finished load restores the controls to the state the view model last chose.
 */
package inv.feature.subscription.impl.presentation.fragment

import alerts.showMessage
import alert.showPopupAlert as showWarning
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.asLiveData
import androidx.core.os.bundleOf
import feature.DependencyProvider
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.editable.AmountTextInputField
import inv.feature.subscription.api.presentation.model.CreateSubscriptionParams
import inv.feature.subscription.impl.databinding.FmtInstrumentCreateSubscriptionBinding
import inv.feature.subscription.impl.presentation.navigation.SubscriptionScreen
import inv.feature.subscription.impl.presentation.viewmodel.SubscriptionViewModel
import inv.util.format.Money
import inv.util.result.InvestorResult
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode
import di.reports.modules.ReportsModule
import unnamed.findConveyRouterInParents
import unnamed.goBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import theme.getThemeColor
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import app.warning.WarningPresets
import app.subscription.ui.EllipsisSuffixListener
import app.subscription.ui.SubscriptionChipBuilder
import bundles.BundleBuilder

class SubscriptionFragment :
    BaseScopeFragment(R.layout.fmt_instrument_create_subscription),
    DependencyProvider {
    /**
     * ReportsModule is the only entry this fragment exposes through DependencyProvider.
     */
    override val dependencies = listOf(ReportsModule)

    /**
     * Bound to the layout's root view, so it may only be read between onViewCreated and view
     * destruction.
     */
    private val binding by ViewBindingDelegate(FmtInstrumentCreateSubscriptionBinding::bind)

    /**
     * requireArguments throws if the fragment has no arguments, and requireNotNull throws if no
     * SubscriptionScreen parcelable is stored under "convey_screen".
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", SubscriptionScreen::class.java)
        )
    }

    /**
     * The cast cannot fail because screenData was read as SubscriptionScreen; it is declared as
     * FragmentScreen only.
     */
    private val params: CreateSubscriptionParams by lazy(LazyThreadSafetyMode.NONE) {
        (screenData as SubscriptionScreen).createSubscriptionParams
    }

    /**
     * Koin receives these values by position, so their order must match the view model's
     * constructor; a missing mainPrice becomes zero here and in the Money helper below.
     */
    private val viewModel: SubscriptionViewModel by viewModel {
        parametersOf(
            params.mainPrice ?: BigDecimal.ZERO,
            params.currency,
            params.instrumentId
        )
    }

    /**
     * Placeholder until onAttach records the activity's real mode, which onDetach puts back.
     */
    private var savedSoftInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context.
        val activity = context as Activity
        savedSoftInputMode = activity.window.attributes.softInputMode
        // Resizing lets the window shrink when the keyboard opens, so the amount field stays
        // visible.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The callback is tied to this fragment's lifecycle and is dropped when the fragment is
        // destroyed. Like the close menu item, it posts an empty "subscription_screen_closed"
        // result before the router goes back, so the parent learns of the close.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.setFragmentResult("subscription_screen_closed", bundleOf())
            findConveyRouterInParents().goBack()
        }
    }

    override fun onDetach() {
        super.onDetach()
        (context as Activity).window.setSoftInputMode(savedSoftInputMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.title = getString(R.string.subscription_title)
            toolbar.inflateMenu(R.menu.menu_intsrument_subscription)
            // The item or its icon may be absent, and each let then skips the tint; mutate keeps
            // the tint from spreading to other users of the same drawable.
            toolbar.menu.findItem(R.id.action_close)?.let { item ->
                item.icon?.let {
                    val color = getThemeColor(R.attr.ds_textColorPrimary, toolbar.context)
                    it.mutate().setTint(color)
                }
            }
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_close -> {
                        parentFragmentManager.setFragmentResult(
                            "subscription_screen_closed",
                            bundleOf()
                        )
                        findConveyRouterInParents().goBack()
                        true
                    }

                    else -> false
                }
            }

            subscriptionMoney.apply {
                setTitle(getString(R.string.subscription_amount_title))
                setWatchingEnabled(true)
                // Decimal places are capped at 6: a minFractionDigits of 8 gives 6, and 2 stays 2.
                // The integer part is limited to 9 digits.
                setMantissaLen(params.minFractionDigits.coerceAtMost(6))
                setIntegerPartLength(9)
                // Money is built only to get the currency symbol, which is used for both the hint
                // and the suffix.
                val moneyHelper = Money(
                    params.mainPrice ?: BigDecimal.ZERO,
                    params.currency
                )
                setHintText(moneyHelper.getCurrencySymbol())
                setSuffix(moneyHelper.getCurrencySymbol())
                addTextWatcher(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    // Blank text always sends null, whatever getValue returns, so an emptied field
                    // clears amountInput instead of keeping a stale amount.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        val value = subscriptionMoney.getValue()
                        viewModel.amountInput.value =
                            if (s.isNullOrBlank()) {
                                null
                            } else {
                                value
                            }
                    }
                })
            }
            // The throttled listener limits how often fast repeated taps can restart loading.
            setThrottledClickListener({
                viewModel.loadSubscriptions()
            }, subscriptionsAllLayout)

            // Whether the button can be tapped is set by formButtonEnabledLiveEvent and by
            // setLoadingState.
            subscriptionAddButton.setOnClickListener {
                viewModel.createSubscription()
            }

            val suffix = resources.getString(R.string.percent_ellipsize)
            subscriptionPercent.addOnLayoutChangeListener(
                EllipsisSuffixListener(suffix)
            )

            // The first callback argument is ignored; only the percent and change type reach the
            // view model.
            val chipBuilder = SubscriptionChipBuilder(params.currency) { _, percent, changeType ->
                viewModel.onChipSelected(percent, changeType)
            }

            // Each emission is handed to updateChips for the chip group, and the observation stops
            // with the view lifecycle.
            viewModel.subscriptionChipsFlow
                .asLiveData()
                .observe(viewLifecycleOwner) { newList ->
                    chipBuilder.updateChips(subscriptionsChipGroup, newList)
                }

            // Every result updates the loading state. A success whose code ordinal is 1 shows the
            // instrument limit warning and ordinal 2 shows the overall limit warning. Any other
            // ordinal, for example 0, shows nothing.
            viewModel.getSubscriptionsLiveData.observe(viewLifecycleOwner) {
                setLoadingState(it is InvestorResult.Loading)
                if (it is InvestorResult.Success) {
                    // branches on the ordinal of the returned status code
                    val warningPreset = when (it.data.code.ordinal) {
                        1 -> {
                            WarningPresets.instrumentLimitReached
                        }

                        2 -> {
                            WarningPresets.allLimitReached
                        }

                        else -> null
                    }
                    warningPreset?.let { preset ->
                        showWarning(preset)
                    }
                }
                if (it is InvestorResult.Error) {
                    showWarning(WarningPresets.loadFailed)
                }
            }
            viewModel.createSubscriptionLiveData.observe(viewLifecycleOwner) {
                setLoadingState(it is InvestorResult.Loading)
                if (it is InvestorResult.Success) {
                    // True clears the amount field for the next entry; false is treated as a
                    // failed creation.
                    if (it.data) subscriptionMoney.clearValue()
                    else showWarning(WarningPresets.subscriptionCreateFailed)
                }
                if (it is InvestorResult.Error) {
                    // branches on the ordinal of the error code
                    val warningPreset = when (it.code.ordinal) {
                        // Error ordinal 14 shows alreadyExists, 21 shows allLimitReached and 22
                        // shows instrumentLimitReached. Any other ordinal, for example 5, falls
                        // back to the generic creation failure.
                        14 -> {
                            WarningPresets.alreadyExists
                        }

                        21 -> {
                            WarningPresets.allLimitReached
                        }

                        22 -> {
                            WarningPresets.instrumentLimitReached
                        }

                        else -> WarningPresets.subscriptionCreateFailed
                    }
                    showWarning(warningPreset)
                }
            }

            viewModel.unsubscribeLiveData.observe(viewLifecycleOwner) {
                setLoadingState(it is InvestorResult.Loading)
                // A false success and an error both show the same deletion warning.
                if (it is InvestorResult.Success && !it.data) {
                    showWarning(WarningPresets.subscriptionDeleteFailed)
                }
                if (it is InvestorResult.Error) {
                    showWarning(WarningPresets.subscriptionDeleteFailed)
                }
            }

            // A null value shows the popup preset; a non-null value shows only that preset's
            // message text through showMessage.
            viewModel.ordersRestrictionsLiveData.observe(viewLifecycleOwner) { restrictions ->
                if (restrictions == null) {
                    showWarning(WarningPresets.noInstrumentPrice)
                } else {
                    showMessage(WarningPresets.noInstrumentPrice.message)
                }
            }

            viewModel.timerLiveEvent.observe(viewLifecycleOwner) {
                // The timer text appears as the amount field's subtitle.
                subscriptionMoney.setSubtitleText(it)
            }

            viewModel.percentLiveEvent.observe(viewLifecycleOwner) {
                // The percent is formatted with percent_pattern, and text too long for the view is
                // handled by the ellipsis listener added above.
                subscriptionPercent.text = getString(R.string.percent_pattern, it)
            }

            viewModel.formButtonEnabledLiveEvent.observe(viewLifecycleOwner) { isEnabled ->
                subscriptionAddButton.isEnabled = isEnabled
            }

            viewModel.formFieldEnabledLiveEvent.observe(
                viewLifecycleOwner
            ) { isEnabled ->
                if (!isEnabled) {
                    // Before the field is disabled, the keyboard is hidden using the root's window
                    // token and focus is cleared, so the keyboard does not stay open for a field
                    // that can no longer be edited.
                    val context = requireContext()
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(root.windowToken, 0)
                    subscriptionMoney.clearFocus()
                }
                subscriptionMoney.isEnabled = isEnabled
            }

            // An action in the alert popup triggers a reload, and the listener is removed with the
            // view lifecycle.
            parentFragmentManager.setFragmentResultListener(
                "alert_popup_action",
                viewLifecycleOwner,
            ) { _, _ ->
                viewModel.loadSubscriptions()
            }
        }

        // The first load starts only after every observer above is registered.
        viewModel.loadSubscriptions()
    }

    /**
     * While loading, the list controls, amount field and add button are disabled, a spinner is
     * shown and the content is dimmed. When loading ends, the field and button return to the view
     * model's last enable values.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.apply {
            subscriptionsAllLayout.isEnabled = !isLoading
            subscriptionsChipGroup.isEnabled = !isLoading
            loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            // Content is dimmed to 0.3 opacity while a request runs and shown at full opacity
            // otherwise.
            val alpha = if (isLoading) 0.3f else 1.0f
            subscriptionScrollContent.apply {
                this.alpha = alpha
                isClickable = isLoading
            }
            val addBtn: Button = subscriptionAddButton
            val fld: AmountTextInputField = subscriptionMoney
            if (isLoading) {
                addBtn.isEnabled = false
                fld.isEnabled = false
            } else {
                // If the view model has not emitted yet, both default to enabled; if it last sent
                // false for the button, the button stays disabled after loading.
                fld.isEnabled = viewModel.formFieldEnabledLiveEvent.value ?: true
                addBtn.isEnabled = viewModel.formButtonEnabledLiveEvent.value ?: true
            }
        }
    }
}
