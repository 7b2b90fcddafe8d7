/*
 * Runs the screen where the user creates a PIN: keypad taps go into a RepeatablePinInputHandler,
 * which asks for the digits twice and hands the result to viewModel.startAuthentication. The
 * handler gets three callbacks: that start call, one that resets entry and shows a warning, and
 * one that switches the title and hint to the repeat prompt. Once the view exists, the view
 * model's navigation events, success and retry events and alert state are collected and turned
 * into router calls, delegate calls, progress, dialogs or warnings. After every change to the
 * handler, updatePinViews must run so the dots and delete button stay in sync.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.main.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import inv.coreui.alert.showAlert
import app.alert2.RichAlertStateHolder
import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import auth.callbacks.AuthListener
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import app.alert2.RichAlertStateHolder.AlertState
import progress.showProgress
import inv.coreui.fragment.BaseScopeFragment
import inv.extensions.launchAndCollectIn
import inv.feature.auth.main.databinding.AuthMainCreatePinFragmentBinding
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.CreatePinScreen
import inv.feature.auth.main.presentation.navigation.FingerprintScreen
import inv.feature.auth.main.presentation.navigation.LoginScreen
import inv.feature.auth.main.presentation.util.RepeatablePinInputHandler
import inv.feature.auth.main.presentation.viewmodel.CreatePinViewModel
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R
import sms.PinInput
import unnamed.CommonUtils2
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.activity.s_2
import bundle.BundleBuilder

internal class CreatePinFragment :
    BaseScopeFragment(R.layout.auth_main_create_pin_fragment) {

    override val dependencies = listOf(
        AuthMainFeatureModule
    )

    private val binding by ViewBindingDelegate(
        AuthMainCreatePinFragmentBinding::bind
    )

    /**
     * Reads the screen parcelable from the "convey_screen" argument; requireNotNull throws if it
     * is absent. The unsynchronized lazy is first touched in onViewCreated.
     */
    private val screenData: CreatePinScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", CreatePinScreen::class.java)
        )
    }

    /**
     * Resolved through Koin against this fragment's viewModelStore and scope, so the instance is
     * shared for the lifetime of that store.
     */
    private val viewModel: CreatePinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CreatePinViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    private val enterAppDelegate = EnterAppFragmentDelegate(this)
    private val loginNavigationDelegate = LoginNavigationFragmentDelegate(this)
    private val dropPinDelegate = DropPinFragmentDelegate(this)
    /**
     * Taken from the fragment's scope; it is notified when the view is finished, when a PIN is
     * created and when the view is destroyed.
     */
    private val screenTracker: AuthListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(AuthListener::class, null, null)
    }

    private val pinInputHandler: PinInput by lazy(LazyThreadSafetyMode.NONE) {
        RepeatablePinInputHandler(
            viewModel::startAuthentication,
            {
                resetPin()
                binding.dotsPanel.showWarning(getString(R.string.login_repeat_failed_warning))
            },
            {
                binding.authTitle.text = getString(R.string.repeat_pin)
                val hintText = getString(R.string.repeat_pin_hint)
                // The dots panel's first view must be a TextView, or this cast throws.
                val hint = binding.dotsPanel.binding.firstView as TextView
                hint.setTextAppearance(R.style.TextAppearance_DS_Footnote1)
                hint.text = hintText
            }
        )
    }

    /**
     * Redraws from the handler's current length, for example three dots after three digits; the
     * delete flag passed is true only when nothing is entered.
     */
    private fun updatePinViews() {
        binding.dotsPanel.pinSize = pinInputHandler.length()
        binding.pinInputPanel.setDeleteVisibility(pinInputHandler.length() == 0)
    }

    /**
     * Clears the digits, redraws and restores the first-step prompt; used by back navigation, the
     * warning callback and the Shown and Error states.
     */
    private fun resetPin() {
        pinInputHandler.clear()
        updatePinViews()
        showCreatePrompt()
    }

    private fun showCreatePrompt() {
        binding.authTitle.text = getString(R.string.set_pin)
        val hintText = getString(R.string.set_pin_hint_new)
        val hint = binding.dotsPanel.binding.firstView as TextView
        hint.setTextAppearance(R.style.TextAppearance_DS_Footnote1)
        hint.text = hintText
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Notifies the tracker each time the view is torn down, not only when the flow completes.
        screenTracker.onTimeout()
    }

    override fun onResume() {
        super.onResume()

        // Posts "isvis" = false under the "fullscreen" key on every resume for a listener in the
        // parent fragment manager.
        parentFragmentManager.setFragmentResult(
            "fullscreen",
            bundleOf("isvis" to false)
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Copies the screen's isUpdate flag into the view model before any input can start
        // authentication.
        viewModel.biometricEnabled = screenData.isUpdate

        binding.toolbar.setNavigationIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_24_arrow_left)
        )
        binding.toolbar.setNavigationOnClickListener {
            // While the PIN is being repeated, going back restarts entry instead of leaving the flow
            if ((pinInputHandler as? RepeatablePinInputHandler)?.firstPinEntered == true) {
                resetPin()
            } else {
                // Outside the repeat step, asks for confirmation: the alert gets completeSetup as
                // one action and a no-op as another.
                showAlert(
                    getString(R.string.alert_title_empty),
                    getString(R.string.alert_break_login),
                    null,
                    { viewModel.completeSetup() },
                    null,
                    {}
                )
            }
        }

        // Sets the first-step title and hint before any digit arrives; the warning area reserves
        // three lines.
        showCreatePrompt()
        binding.dotsPanel.setWarningMinLines(3)

        binding.pinInputPanel.apply {
            // Every edit is followed by a redraw so the dot count matches the handler.
            setOnDeleteClickListener {
                pinInputHandler.remove()
                updatePinViews()
            }
            setOnNumberClickListener {
                pinInputHandler.enterDigit(it)
                updatePinViews()
            }
            setFingerprintVisibility(true)
            setDeleteVisibility(true)
        }

        // Navigation events
        viewModel.navigator.observeEvents(lifecycle).launchAndCollectIn(viewLifecycleOwner) { event ->
            when (event) {
                is AuthNavigationEvent.ErrorReceived -> {
                    // Collection is tied to viewLifecycleOwner, so events stop when the view is
                    // destroyed and resume with a new view.
                    loginNavigationDelegate.openUrl(event.payload)
                }

                AuthNavigationEvent.CloseRequested.INSTANCE -> {
                    // Moves forward to the fingerprint screen through the nearest router found in
                    // the parent fragments.
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(loginNavigationDelegate.fragment),
                        FingerprintScreen.instance
                    )
                }

                is AuthNavigationEvent.ShowMessage -> {
                    // Replaces the root screens with the login screen, passing the event's title
                    // and message.
                    CommonUtils2.replaceRootScreens(
                        CommonUtils2.findConveyRouterInParents(loginNavigationDelegate.fragment),
                        LoginScreen(event.title, event.message)
                    )
                }

                is AuthNavigationEvent.CancelRequested -> {
                    loginNavigationDelegate.openPinScreen()
                }

                else -> Unit
            }
        }

        // On success, the entered digits are dropped and the dot count is set to the now-empty
        // length.
        viewModel.successEvents.updates.launchAndCollectIn(viewLifecycleOwner) {
            pinInputHandler.clear()
            binding.dotsPanel.pinSize = pinInputHandler.length()
        }

        viewModel.retryEvents.updates.launchAndCollectIn(viewLifecycleOwner) {
            dropPinDelegate.observeNavigation()
        }

        viewModel.state.launchAndCollectIn(viewLifecycleOwner) { state ->
            showProgress(state == AlertState.Dismissed.INSTANCE)
            when (state) {
                AlertState.Dismissed.INSTANCE -> Unit
                AlertState.Idle.INSTANCE -> Unit
                is AlertState.Shown -> {
                    // Resets entry, reports the created PIN and shows the rich alert under a fixed
                    // tag so it can be found again.
                    resetPin()
                    screenTracker.onPinCreated()
                    DesignRichAlertDialogFragment.show(this, state.alertData, LOGIN_ERROR_FRAGMENT_TAG)
                }

                is AlertState.Error -> {
                    resetPin()
                    binding.dotsPanel.showWarning(state.message)
                }

                AlertState.Hidden.INSTANCE -> {
                    // Hidden leads into the app through the enter-app delegate with no extra
                    // argument.
                    enterAppDelegate.navigateToEnterApp(null)
                }
            }
        }

        // Called last, after all collectors are attached.
        screenTracker.onFinish()
    }

    private companion object {

        /**
         * Fragment tag for the rich alert shown in the Shown state.
         */
        const val LOGIN_ERROR_FRAGMENT_TAG = "LoginErrorDesignRichAlertDialogFragment"
    }
}
