/*
 * Signs the user in on the PIN screen in two ways: it passes the entered PIN to
 * authenticator.remove, or it takes the result of a biometric prompt and runs the returned cipher
 * through biometricEntry. Both paths finish in doSuccessAuth. That method runs tokenRefresher and,
 * if the run succeeds, turns the hint flag on and resets the alert state to Idle. A failure at any
 * stage is wrapped by CommonUtils2.toAuthException with a stage tag and passed to handleError,
 * which shows an alert built by authExceptionMatcher. The UI observes uiState and the
 * ConflatedEventBus fields. prepareBiometricCipher starts the biometric prompt with a cipher, and
 * onAuthenticationResult later reads the cipher that the prompt result carries.
 */
package inv.feature.auth.main.presentation.viewmodel

import android.os.Build
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.biometric.BiometricCallbacks
import auth.crypto.CipherFinalizer
import auth.crypto.CipherOperations
import auth.crypto.CipherProvider
import auth.crypto.KeyRemover
import auth.flags.AuthSettings
import app.action2.SuspendAction
import app.alert2.RichAlertStateHolder
import auth.callbacks.AuthListener
import app.biometric.crypto.TokenCipher
import app.biometric2.BiometricAuth
import app.storage2.SettingsStore
import app.storage3.KeyValueStore
import app.version.AppVersion
import app.work.SuspendTask
import inv.feature.auth.biometric.presentation.model.BiometricResultCode
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import inv.feature.auth.main.presentation.error.BiometricErrorMatcher
import inv.feature.auth.main.presentation.error.ErrorAlertProvider
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import inv.util.flow.ConflatedEventBus
import javax.crypto.Cipher
import java.security.GeneralSecurityException
import kotlinx.coroutines.launch
import logging.Logger2
import unnamed.CommonUtils2

/**
 * ViewModel for the PIN screen.
 *
 * Handles PIN and biometric (fingerprint) authentication and exposes UI state and events to the View.
 */
internal class PinViewModel
    /**
     * Both defaultCipherSource and biometricCipherSource are TokenCipher instances.
     * biometricAvailability.isSignature() decides which one supplies the decrypt cipher.
     */
    constructor(
        private val authSettings: SettingsStore,
        private val sessionStorage: KeyValueStore,
        private val tokenRefresher: SuspendTask,
        private val errorFactory: ErrorAlertProvider,
        internal val appVersion: AppVersion,
        private val authenticator: KeyRemover,
        private val authExceptionMatcher: AuthExceptionMatcher,
        private val biometricErrorMatcher: BiometricErrorMatcher,
        private val biometricAuthenticator: CipherOperations,
        internal val navigator: LoginNavigator,
        private val postAuthHandler: CipherFinalizer,
        private val cipherProvider: CipherProvider,
        private val biometricPolicy: BiometricAuth,
        private val authAnalytics: AuthListener,
        private val logoutUseCase: SuspendAction,
        private val biometricAvailability: AuthSettings,
        private val defaultCipherSource: TokenCipher,
        private val biometricCipherSource: TokenCipher,
    ) : ViewModel(),
        BiometricCallbacks {
        // Set true only when the stored flag is exactly true and a session id or phone number
        // exists. The callback that onResultCode passes to matchBiometricError also posts false
        // here.
        val fingerprintEnabledBus = ConflatedEventBus<Boolean>(null)
        // Carries the hint flag. It is re-posted after a successful sign-in and on expiry, and
        // false is posted when cipher creation fails.
        val fingerprintStateBus = ConflatedEventBus<Boolean>(null)
        val fingerprintResetBus = ConflatedEventBus<Unit>(null)
        // Posted when an error alert asks to dismiss and clear the form.
        val errorRetryBus = ConflatedEventBus<Unit>(null)
        // Holder for managing error alerts (dialogs) state.
        private val alertStateHolder = RichAlertStateHolder()

        // Public StateFlow observed by the UI to show/hide/update error dialogs.
        val uiState = alertStateHolder.state

        // Seeds the fingerprint buses once per ViewModel. For example, a stored flag of null with
        // a saved session still posts false.
        init {
            viewModelScope.launch {
                // Logic for determining whether biometric authentication can be used.
                val authentication = sessionStorage.sessionId() != null || sessionStorage.phoneNumber() != null
                // getStoredFlag() is nullable, so it is compared with true: both null and false
                // disable the fingerprint option.
                fingerprintEnabledBus.post(authSettings.getStoredFlag() == true && authentication)
                fingerprintStateBus.post(authSettings.getHintFlag())
            }
        }

        // Each step runs inside runCatching or mapCatching, so an exception from any call becomes
        // a failed Result instead of propagating. doFinal runs only if the step before it
        // succeeded.
        private suspend fun biometricEntry(cipher: Cipher): Result<Unit> =
            kotlin
                .runCatching { biometricAvailability.isSignature() }
                .mapCatching { isBiometricEnabled ->
                    when {
                        // The combined check comes first so that it wins when both conditions
                        // hold. In that case the cipher is finished by cipherProvider and a key is
                        // generated, instead of decrypting.
                        isBiometricEnabled && cipherProvider.isEnabled() -> {
                            cipherProvider.finishCipher(cipher)
                            biometricAuthenticator.generateKey()
                        }
                        isBiometricEnabled -> biometricAuthenticator.decrypt(cipher)
                        else -> biometricAuthenticator.decrypt(cipher)
                    }
                }.mapCatching {
                    postAuthHandler.doFinal()
                }

        // Only an AuthException produces an alert. Any other throwable is just logged at debug
        // level.
        private fun handleError(error: Throwable) {
            when (error) {
                is AuthException -> {
                    // On expiry the hint flag is cleared and re-posted, a blocked state posts
                    // errorRetryBus, and both retry and continue log the user out.
                    val alert =
                        authExceptionMatcher.matchException(
                            e = error,
                            onExpired = {
                                viewModelScope.launch {
                                    authSettings.setHintFlag(false)
                                    fingerprintStateBus.post(authSettings.getHintFlag())
                                }
                            },
                            onBlocked = { errorRetryBus.post(Unit) },
                            onRetry = { logout() }, onContinue = { logout() },
                        )
                    alertStateHolder.show(alert)
                }
                else -> {
                    Logger2.root.debugWithThrowable(error, "Not an auth error")
                }
            }
        }

        // Inside the coroutine the steps run in sequence, so the navigation event is sent only
        // after logoutUseCase.run() returns.
        fun logout() {
            viewModelScope.launch {
                logoutUseCase.run()
                navigator.sendEvent(AuthNavigationEvent.ShowMessage(0))
            }
        }

        // Entry point for PIN authentication
        fun doAuthenticate(pin: String) {
            viewModelScope.launch {
                // Any visible alert is hidden before the new attempt so that a stale error does
                // not stay on screen while it runs.
                alertStateHolder.hideAlert()
                runCatching { authenticator.remove(pin) }
                    .mapCatching {
                        // doFinal runs only when the stored flag is true. Otherwise this step
                        // yields Unit and the success branch still runs.
                        if (authSettings.getStoredFlag() == true) postAuthHandler.doFinal()
                    }.onSuccess {
                        authAnalytics.onBackPressed()

                        // A null stored flag together with available biometrics requests a close
                        // after clearing the alert state. A flag of false or true goes to
                        // doSuccessAuth even when biometrics are available.
                        if (authSettings.getStoredFlag() == null && biometricPolicy.isAvailable()) {
                            // Clears the UI state.
                            alertStateHolder.clearState()
                            navigator.sendEvent(AuthNavigationEvent.CloseRequested.INSTANCE)
                        } else {
                            authAnalytics.onDialogShown()
                            doSuccessAuth()
                        }
                    }.onFailure { throwable -> handleError(CommonUtils2.toAuthException(throwable, AuthStage.AUTHENTICATE_JWS)) }
            }
        }

        /**
         * Initiates biometric authentication using a cipher object.
         *
         * This method checks whether biometrics are available. If they are, it creates a cipher and passes the
         * result to biometric authentication.
         */
        fun prepareBiometricCipher() {
            // The method does nothing when biometricPolicy.isEnabled() returns true. With the hint
            // flag off it shows the errorFactory alert instead of prompting.
            if (!biometricPolicy.isEnabled()) {
                if (!authSettings.getHintFlag()) {
                    alertStateHolder.show(ErrorAlertProvider.ErrorAlertFactoryKt.create(errorFactory))
                } else if (biometricPolicy.isAvailable()) {
                    // Cipher choice: signature mode with cipherProvider enabled uses createCipher,
                    // signature mode alone uses biometricCipherSource, and any other case uses
                    // defaultCipherSource. The value is a Result, and it is handed to authenticate
                    // whether it succeeded or failed.
                    val cipher =
                        kotlin
                            .runCatching {
                                if (biometricAvailability.isSignature()) {
                                    if (cipherProvider.isEnabled()) {
                                        cipherProvider.createCipher()
                                    } else {
                                        biometricCipherSource.getDecryptCipher()
                                    }
                                } else {
                                    defaultCipherSource.getDecryptCipher()
                                }
                            }.onFailure { ex ->
                                fingerprintStateBus.post(false)
                                Logger2.root.errorWithThrowable(ex, "Exception occurred during cipher creation")
                            }
                    biometricPolicy.authenticate(cipher)
                }
            }
        }

        override fun onAuthenticationResult(result: BiometricPrompt.AuthenticationResult) {
            viewModelScope.launch {
                alertStateHolder.hideAlert()
                // requireNotNull throws outside biometricEntry's runCatching, so a result without
                // a cipher is not routed through handleError.
                val biometricResult =
                    requireNotNull(result.cryptoObject?.cipher)
                        .let { cipher -> biometricEntry(cipher) }

                biometricResult.onSuccess {
                    authAnalytics.onNext()
                    authAnalytics.onBackPressed()
                    doSuccessAuth()
                }.onFailure { ex ->
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                        ex is GeneralSecurityException
                    ) {
                        // Only on API 26, and only for a GeneralSecurityException, the failure is
                        // logged and biometricPolicy is released without showing an alert.
                        Logger2.root.errorWithThrowable(ex, "Exception occurred during call biometricEntry() on Android 8")
                        biometricPolicy.release()
                    } else {
                        // Every other failure is tagged with the biometric-entry stage and
                        // reported to analytics with the stored time before the alert is shown.
                        val error = CommonUtils2.toAuthException(ex, AuthStage.TOKEN_JWS_BIOMETRIC_ENTRY)
                        authAnalytics.onRetryAfter(error, authSettings.getStoredTime())
                        handleError(error)
                    }
                }
            }
        }

        override fun onCancel() {
            // Does nothing
        }

        // matchBiometricError may return null, in which case no dialog is shown. Its callback
        // turns off the fingerprint option.
        override fun onResultCode(code: BiometricResultCode) {
            biometricErrorMatcher
                .matchBiometricError(code = code) {
                    viewModelScope.launch {
                        fingerprintEnabledBus.post(false)
                    }
                }?.also { errorDialog ->
                    alertStateHolder.show(errorDialog)
                }
        }

        // Writing Idle straight to mutableState on success clears any alert left over from earlier
        // attempts.
        private suspend fun doSuccessAuth() {
            runCatching {
                tokenRefresher.runTask()
            }.onSuccess {
                authSettings.setHintFlag(true)
                // The flag is read back after it is set, so the posted value is whatever storage
                // returns.
                fingerprintStateBus.post(authSettings.getHintFlag())
                alertStateHolder.mutableState.value = RichAlertStateHolder.AlertState.Idle.INSTANCE
            }.onFailure { throwable ->
                handleError(CommonUtils2.toAuthException(throwable, AuthStage.SUCCESS_STAGE))
            }
        }
    }
