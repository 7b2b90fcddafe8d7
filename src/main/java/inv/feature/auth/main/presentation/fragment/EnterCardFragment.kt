/*
 * Runs the card-number step of sign-in. It sets up the toolbar, the agreement link and the input
 * field, then sends the typed number to EnterCardViewModel when the button is pressed. Three
 * view-model streams drive the screen: navigation events swap or push screens on the parent
 * router, alert state toggles progress and may show an error dialog, and session states mark the
 * field invalid or pass a failure reason back to the view model. Tracker calls bracket the view's
 * life, with onLoadingStarted at the end of setup and onStop when the view is destroyed.
 */
package inv.feature.auth.main.presentation.fragment

import app.alert2.RichAlertStateHolder.AlertState
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import auth.callbacks.AuthListener
import progress.showProgress
import ui.format.DigitGroupingWatcher
import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseScopeFragment
import inv.extensions.launchAndCollectIn
import layout.binding.AuthMainEnterCardFragmentBinding
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginScreen
import inv.feature.auth.main.presentation.navigation.SmsConfirmationScreen
import inv.feature.auth.main.presentation.viewmodel.EnterCardViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import app.ui.scroll.setLinkText
import ui.common.ThemeAttrs
import unnamed.CommonUtils2
import app.state6.SessionState2 as SessionState
import app.clicks2.ViewBindingDelegate

class EnterCardFragment : BaseScopeFragment(R.layout.auth_main_enter_card_fragment) {

    private val binding by ViewBindingDelegate(AuthMainEnterCardFragmentBinding::bind)
    /**
     * Nullable because the watcher can only be built once the view and its input field exist in
     * onViewCreated.
     */
    private var cardTextWatcher: DigitGroupingWatcher? = null
    private val viewModel by viewModel<EnterCardViewModel>()

    // Resolved from the fragment's scope on first use
    private val tracker by lazy(LazyThreadSafetyMode.NONE) { scope.get<AuthListener>() }
    /**
     * Used only for its fragment reference, which is the starting point when searching parent
     * fragments for the router.
     */
    private val navigationDelegate = LoginNavigationFragmentDelegate(fragment = this)

    override val dependencies: List<AuthMainFeatureModule> = listOf(AuthMainFeatureModule)

    override fun onDestroyView() {
        super.onDestroyView()
        tracker.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(
                requireContext(),
                ru.melrano.investor.R.drawable.ds_ic_24_arrow_left
            )
            title = requireContext().getString(R.string.auth_main_enter_card_title)
            setNavigationOnClickListener {
                // Sends the toolbar arrow through the activity's back dispatcher, so it gets the
                // same handling as the system back button.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Clears the validation error while the user edits the card number
        cardTextWatcher = DigitGroupingWatcher(binding.cardTextInputField) {
            // Resets all three flags that the Idle and Active branches below set, so any edit
            // removes the warning, the error and the subtitle together.
            binding.cardTextInputField.apply {
                setSubtitleWarning(false)
                setError(false)
                setSubtitleText(null)
            }
        }

        val linkColor = ThemeAttrs.resolveColor(R.attr.ds_colorBrand, requireContext())
        setLinkText(
            binding.textAgreement, R.string.auth_main_login_agreement,
            linkColor,
            true
        ) {
            openInBrowserFromFragment("https://docs.bank.example/investments/user-agreement.pdf")
        }

        // The let only satisfies the nullable type, since the watcher was assigned just above.
        cardTextWatcher?.let { watcher ->
            binding.cardTextInputField.addTextWatcher(watcher)
        }

        binding.cardTextInputField.requestFocus()
        binding.cardTextInputField.setKeyboardVisible(true)
        binding.loginButton.setOnClickListener {
            // Passes the whole field text unchecked; the view model validates it and reports the
            // result through the streams collected below.
            viewModel.validateCardNumber(binding.cardTextInputField.getFullText())
        }
        viewModel.navigator.observeEvents(lifecycle).launchAndCollectIn(viewLifecycleOwner) { event ->
            when (event) {
                is AuthNavigationEvent.ShowMessage -> {
                    // Hides the keyboard before leaving so it does not stay open over the next
                    // screen.
                    binding.cardTextInputField.setKeyboardVisible(false)
                    // Replaces the root screens rather than pushing, so the login screen with the
                    // event's title and message becomes the new root of the parent router.
                    CommonUtils2.replaceRootScreens(
                        navigationStateStore = CommonUtils2.findConveyRouterInParents(
                            navigationDelegate.fragment
                        ),
                        LoginScreen(event.title, event.message)
                    )
                }

                is AuthNavigationEvent.SuccessReceived -> {
                    binding.cardTextInputField.setKeyboardVisible(false)
                    // Pushes SMS confirmation on top of this screen, copying ouid, attempts,
                    // lifetime and nonce from the event item.
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(
                            navigationDelegate.fragment
                        ),
                        screen = SmsConfirmationScreen(
                            ouid = event.item.ouid,
                            attemptsRemaining = event.item.attemptsRemaining,
                            smsLifetime = event.item.smsLifetime,
                            nonce = event.item.nonce
                        )
                    )
                }

                else -> Unit
            }
        }
        viewModel.alertState.launchAndCollectIn(viewLifecycleOwner) { state ->
            showProgress(state == AlertState.Dismissed.INSTANCE)
            if (state is AlertState.Shown) {
                // Each Shown state calls the tracker before the dialog is shown under a fixed tag.
                tracker.onPinCreated()
                DesignRichAlertDialogFragment.show(
                    fragment = this,
                    data = state.alertData,
                    tag = "LoginErrorDesignRichAlertDialogFragment"
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels unfinished handling of a state as soon as a newer one arrives.
            viewModel.events.collectLatest { state ->
                when (state) {
                    is SessionState.Idle -> {
                        // Idle shows the length error, and Active shows the validation error using
                        // the same three setters.
                        binding.cardTextInputField.apply {
                            setSubtitleWarning(true)
                            setError(true)
                            setSubtitleText(
                                requireContext().getString(R.string.auth_main_card_length_error))
                        }
                    }

                    is SessionState.Active -> {
                        binding.cardTextInputField.apply {
                            setSubtitleWarning(true)
                            setError(true)
                            setSubtitleText(
                                requireContext().getString(R.string.auth_main_card_validation_error))
                        }
                    }

                    is SessionState.Failed -> {
                        // A failure hands its reason back to the view model instead of changing
                        // this screen.
                        viewModel.startRegister(state.reason)
                    }

                    else -> Unit
                }
            }
        }
        // Runs only after every collector has been launched.
        tracker.onLoadingStarted()
    }
}
