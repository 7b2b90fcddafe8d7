/*
 * Shows the screen that offers fingerprint login, with a hint that varies when the stored
 * fingerprint has changed. In onCreate, the biometric wrapper built from the view model is bound
 * to this fragment. The resolve button then starts authentication with the view model's cipher,
 * and the other button hands the choice to the view model. The view model's UI state drives the
 * screen: Hidden navigates into the app, and Shown notifies the router and shows the error dialog.
 * A CancelRequested navigation event opens the PIN screen through the login delegate.
 */
package inv.feature.auth.main.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import app.clicks2.ViewBindingDelegate
import app.biometric2.BiometricAuth
import auth.callbacks.AuthListener
import progress.showProgress
import feature.DependencyProvider
import app.alert2.RichAlertStateHolder.AlertState
import inv.coreui.fragment.BaseScopeFragment
import inv.extensions.launchAndCollectIn
import inv.feature.auth.main.databinding.AuthMainAllowFingerprintAuthFragmentBinding
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.viewmodel.NewFingerprintViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R

/**
 * Экран подтверждения аутентификации по отпечатку.
 */
class NewFingerprintFragment : BaseScopeFragment(R.layout.auth_main_allow_fingerprint_auth_fragment),
    DependencyProvider {

    override val dependencies: List<AuthMainFeatureModule> = listOf(AuthMainFeatureModule)

    val binding by ViewBindingDelegate(AuthMainAllowFingerprintAuthFragmentBinding::bind)
    internal val viewModel: NewFingerprintViewModel by viewModel()

    /**
     * Both delegates are built at construction from this fragment and share its lifecycle and
     * scope.
     */
    private val enterAppDelegate = EnterAppFragmentDelegate(this)
    private val loginNavigationDelegate = LoginNavigationFragmentDelegate(this)

    /**
     * Both scope lookups are deferred until first use, which happens in onCreate or later, after
     * the scope exists.
     */
    private val fingerprintController: BiometricAuth by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val router: AuthListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance, so the wrapper is attached before any click can
        // reach authenticate.
        fingerprintController.createWrapper(viewModel).bindTo(this)
    }

    override fun onResume() {
        super.onResume()
        // Move accessibility focus to the title when a screen reader is active.
        val titleView = binding.titleTextView
        // The service is cast as nullable, so a missing service skips the focus event instead of
        // failing.
        val accessibilityManager =
            titleView.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Choosing here means the subtitle is fixed for the life of the view, even if the flag
        // changes later.
        val messageRes = if (viewModel.loginStateStore.isFingerprintChanged()) {
            R.string.login_ask_biometry_new_subtitle
        } else {
            R.string.login_ask_biometry_subtitle
        }
        binding.hintTextView.text = getString(messageRes)
        // Clearing the icon leaves the toolbar without a navigation button.
        binding.toolbar.navigationIcon = null

        binding.onlyPinButton.setOnClickListener { viewModel.onOnlyPinClicked() }
        // runCatching turns a failure while reading the cipher into a failed Result passed to
        // authenticate, instead of an exception thrown from the click handler.
        binding.resolveFingerPrintButton.setOnClickListener { fingerprintController.authenticate(runCatching { viewModel.cryptoStorage.cipher }) }

        viewModel.uiState.launchAndCollectIn(viewLifecycleOwner) { state ->
            val isDialogDismissed = state == AlertState.Dismissed.INSTANCE
            // Progress receives true only for Dismissed; every other state passes false.
            showProgress(isDialogDismissed)

            when (state) {
                // Hidden enters the app with a null argument.
                AlertState.Hidden.INSTANCE -> enterAppDelegate.navigateToEnterApp(null)
                is AlertState.Shown -> {
                    // The router is notified before the dialog is shown, each time a Shown state
                    // arrives.
                    router.onPinCreated()
                    DesignRichAlertDialogFragment.show(
                        this,
                        state.alertData,
                        "LoginErrorDesignRichAlertDialogFragment"
                    )
                }
                // Dismissed, Idle and Error do nothing beyond the progress call above.
                AlertState.Dismissed.INSTANCE -> Unit
                AlertState.Idle.INSTANCE -> Unit
                is AlertState.Error -> Unit
            }
        }

        // Events are observed against the fragment lifecycle but collected on the view lifecycle;
        // any event other than CancelRequested is ignored.
        viewModel.navigator.observeEvents(lifecycle).launchAndCollectIn(viewLifecycleOwner) { event ->
            if (event == AuthNavigationEvent.CancelRequested.INSTANCE) {
                loginNavigationDelegate.openPinScreen()
            }
        }
    }
}
