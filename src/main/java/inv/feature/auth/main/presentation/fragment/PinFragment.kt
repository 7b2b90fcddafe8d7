/*
 * Runs the PIN login screen, where each keypad digit goes into a PinEntryState that is built with
 * the view model's doAuthenticate as its callback, and the dots panel shows how many digits are
 * stored. The BiometricAuth, AuthListener and AuthSettings objects come lazily from the DI scope.
 * BiometricAuth is passed into the view model and is also wrapped around it and bound to the
 * fragment in onCreate. In onViewCreated, the navigation events, four buses and uiState are
 * collected for the view's lifetime, and they drive dialogs, warnings and routing. Every route
 * goes through the router found among the parent fragments.
 */
package inv.feature.auth.main.presentation.fragment

import android.os.Bundle
import android.view.View

import app.alert2.RichAlertStateHolder.AlertState

import app.biometric2.BiometricAuth

import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners

import app.bundle.BundleCompat

import auth.callbacks.AuthListener

import progress.showProgress

import auth.flags.AuthSettings

import inv.coreui.fragment.BaseScopeFragment
import inv.di.FeatureImpl
import inv.extensions.launchAndCollectIn
import inv.feature.auth.main.databinding.AuthMainNewPinFragmentBinding
import inv.feature.auth.main.di.AppAuthMainFeatureImpl
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.ForgotPinScreen
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.FingerprintScreen
import inv.feature.auth.main.presentation.navigation.LoginScreen
import inv.feature.auth.main.presentation.navigation.PinScreen
import inv.feature.auth.main.presentation.viewmodel.PinViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import sms.PinEntryState

import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.showDialog
import inv.coreui.alert.showAlert

import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R

/**
 * Фрагмент экрана ввода пин-кода
 */
class PinFragment : BaseScopeFragment(R.layout.auth_main_new_pin_fragment) {

    /**
     * Feature modules that this fragment supplies to BaseScopeFragment through the dependencies
     * override.
     */
    override val dependencies: List<FeatureImpl> = listOf(
        AuthMainFeatureModule,
        AppAuthMainFeatureImpl
    )

    /**
     * Used only from view callbacks and from collectors tied to viewLifecycleOwner.
     */
    private val binding: AuthMainNewPinFragmentBinding by ViewBindingDelegate(AuthMainNewPinFragmentBinding::bind)

    /**
     * These delegates take this fragment, so loginNavigationDelegate.fragment below refers to this
     * same fragment.
     */
    private val enterAppDelegate = EnterAppFragmentDelegate(this)
    private val loginNavigationDelegate = LoginNavigationFragmentDelegate<PinFragment>(this)
    private val dropPinDelegate = DropPinFragmentDelegate<PinFragment>(this)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these values must be read on one thread only.
     * They are taken from the scope on first use, so the scope has to exist by then.
     */
    private val authComponent: BiometricAuth by lazy(LazyThreadSafetyMode.NONE) { scope.get<BiometricAuth>() }
    private val pinController: AuthListener by lazy(LazyThreadSafetyMode.NONE) { scope.get<AuthListener>() }
    private val analyticsTracker: AuthSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get<AuthSettings>() }

    /**
     * Вьюмодель
     */
    private val viewModel: PinViewModel by viewModel {
        // Creating the view model forces authComponent to resolve, because it is passed in as a
        // constructor parameter.
        parametersOf(authComponent)
    }

    private val pinInputHandler: PinEntryState by lazy(LazyThreadSafetyMode.NONE) {
        // Only the callback is set here; when authentication starts is decided inside
        // PinEntryState.
        PinEntryState(viewModel::doAuthenticate)
    }

    private val screenData: PinScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Fails on first use if the fragment has no arguments or no "convey_screen" PinScreen. It
        // is first read only when the Hidden state arrives.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", PinScreen::class.java)
        )
    }

    /**
     * Жизненный цикл фрагмента
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Подключаем вьюмодель к компоненту аутентификации
        authComponent
            .createWrapper(viewModel)
            .bindTo(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the listener the keyboard is gone once the view is torn down.
        pinController.onKeyboardHidden()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CloseRequested moves forward to the fingerprint screen, and ShowMessage replaces the
        // root screens with a LoginScreen built from two empty strings. All other events are
        // ignored.
        viewModel.navigator.observeEvents(lifecycle).launchAndCollectIn(viewLifecycleOwner) { navigationState ->
            when (navigationState) {
                AuthNavigationEvent.CloseRequested.INSTANCE -> {
                    loginNavigationDelegate.fragment.findConveyRouterInParents().navigateForward(FingerprintScreen.instance)
                }

                is AuthNavigationEvent.ShowMessage -> {
                    CommonUtils2.replaceRootScreens(loginNavigationDelegate.fragment.findConveyRouterInParents(), LoginScreen("", ""))
                }

                else -> Unit
            }
        }

        viewModel.fingerprintEnabledBus.updates.launchAndCollectIn(viewLifecycleOwner) { isEnabled ->
            binding.pinInputPanel.setFingerprintVisibility(
                !isEnabled || !authComponent.isAvailable()
            )
            // When fingerprint is enabled, the biometric cipher is prepared at once, the same as
            // on a fingerprint button click.
            if (isEnabled) {
                viewModel.prepareBiometricCipher()
            }
        }

        viewModel.fingerprintStateBus.updates.launchAndCollectIn(viewLifecycleOwner) { enabled ->
            binding.pinInputPanel.setFingerprintEnabled(enabled)
        }

        viewModel.fingerprintResetBus.updates.launchAndCollectIn(viewLifecycleOwner) {
            // Clears the PIN and resyncs the dots. Unlike updatePinState, it leaves the delete
            // button's visibility unchanged.
            pinInputHandler.pinEntered = ""
            binding.dotsPanel.pinSize = pinInputHandler.length()
        }

        viewModel.errorRetryBus.updates.launchAndCollectIn(viewLifecycleOwner) {
            dropPinDelegate.observeNavigation()
        }

        viewModel.uiState.launchAndCollectIn(viewLifecycleOwner) { uiState ->
            showProgress(uiState == AlertState.Dismissed.INSTANCE)
            when (uiState) {
                is AlertState.Shown -> {
                    // Before the error dialog opens, the entered PIN is cleared and the dots and
                    // delete button are refreshed.
                    pinInputHandler.pinEntered = ""
                    updatePinState(this)
                    pinController.onPinCreated()
                    DesignRichAlertDialogFragment.show(
                        this,
                        uiState.alertData,
                        "LoginErrorDesignRichAlertDialogFragment"
                    )
                }
                // Enters the app, using popToDestination from the screen arguments.
                AlertState.Hidden.INSTANCE -> enterAppDelegate.navigateToEnterApp(screenData.popToDestination)
                is AlertState.Error -> binding.dotsPanel.showWarning(uiState.message)
                AlertState.Idle.INSTANCE -> Unit
                AlertState.Dismissed.INSTANCE -> Unit
            }
        }

        observeButtons()
        setupHelpButton()
        initToolbar()
        setupAppVersionTextView()
        // Runs last, after every collector and view is set up.
        pinController.onPause()
    }

    /**
     * Настройка клавиатуры ввода пин-кода
     */
    private fun observeButtons() {
        binding.pinInputPanel.apply {
            setOnFingerprintClickListener {
                // The listener is notified first, and then the cipher is prepared for a biometric
                // prompt.
                pinController.onCardAdded()
                viewModel.prepareBiometricCipher()
            }
            setOnDeleteClickListener {
                pinInputHandler.remove()
                updatePinState(this@PinFragment)
            }
            setOnNumberClickListener { number ->
                pinInputHandler.addDigit(number)
                updatePinState(this@PinFragment)
            }
            // This is only the starting value; every digit or delete replaces it through
            // updatePinState.
            setDeleteVisibility(true)
        }
    }

    /**
     * Настройка кнопки помощи
     */
    private fun setupHelpButton() {
        with(binding.authHelpButton) {
            ClickListeners.setThrottledClickListener({
                // The click is throttled, so a quick second tap does not open ForgotPinScreen
                // twice.
                loginNavigationDelegate.fragment.findConveyRouterInParents().showDialog(
                    ForgotPinScreen.instance
                )
            }, this)
        }
    }

    /**
     * Настройка экшен-бара
     */
    private fun initToolbar() {
        with(binding.toolbar) {
            // Clearing the menu first stops the items from doubling when the view is created
            // again.
            menu.clear()
            inflateMenu(R.menu.auth_main_menu_pin)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_change_pin -> {
                        // Asks the user to confirm logout; only the positive button calls logout,
                        // and cancel does nothing.
                        showAlert(
                            getString(R.string.profile_dialog_logout_title), getString(R.string.profile_dialog_logout_desc),
                            getString(R.string.profile_dialog_logout), onPositiveButton = { viewModel.logout() },
                            getString(R.string.cancel), onNegativeButton = {}
                        )
                        // Returning true marks the item as handled, and any other item returns
                        // false.
                        return@setOnMenuItemClickListener true
                    }
                }

                return@setOnMenuItemClickListener false
            }
            // With the icon removed, the toolbar has no back arrow.
            navigationIcon = null
        }
    }

    /**
     * Устанавливаем на текстовое поле версию приложения
     */
    private fun setupAppVersionTextView() {
        // The version name from the view model is filled into the formatted string resource.
        binding.appVersionText.text =
            getString(R.string.auth_main_login_app_version, viewModel.appVersion.name)
    }

    companion object {
        /**
         * Обновляем состояние пин-кода
         */
        private fun updatePinState(fragment: PinFragment) {
            // Being in the companion object lets this function reach the fragment's private
            // binding and input state.
            with(fragment) {
                binding.dotsPanel.pinSize = pinInputHandler.length()
                // Passes true only when no digits are stored; for example, a length of 3 passes
                // false.
                binding.pinInputPanel.setDeleteVisibility(pinInputHandler.length() == 0)
            }
        }
    }

}
