/*
 * Drives sign-in from a redirect code and state through to navigation. Data loading runs first,
 * then the crypto registration step, then the authenticator check, which ends in a navigator
 * event. Redirects come either from collected deeplink events or, at construction, from a
 * non-empty login and password. Failures at each step are turned into an AuthException tagged with
 * that step and shown through the shared alert state, which is hidden before each new attempt.
 */
package inv.feature.auth.main.presentation.viewmodel

import app.alert2.RichAlertStateHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.callbacks.AuthListener
import auth.crypto.BiometricAvailability
import auth.crypto.CryptoStep
import app.demo.mode.DemoModeToggle
import app.settings.DeviceInfoSource
import unnamed.CommonUtils2
import auth.flags.AuthSettings
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import app.deeplink3.DeeplinkEvent
import app.deeplink3.DeeplinkHandler
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import logging.Logger2
import app.portfolio.source2.DataLoader
import app.portfolio.source2.DataSourceProvider

class LoginViewModel internal constructor(
    val demoModeToggle: DemoModeToggle,
    val navigator: LoginNavigator,
    private val deeplinkHandler: DeeplinkHandler,
    private val analytics: DeviceInfoSource,
    val eventTracker: AuthListener,
    val dataSourceProvider: DataSourceProvider,
    private val cryptoStep: CryptoStep,
    private val dataLoader: DataLoader,
    private val authSettings: AuthSettings,
    private val biometricAvailability: BiometricAvailability,
    private val exceptionMatcher: AuthExceptionMatcher,
    private val login: String,
    private val password: String,
) : ViewModel() {

    val alertState = RichAlertStateHolder()

    /**
     * Eagerly starts collecting at construction, and a replay of 1 gives a late collector the most
     * recent alert state.
     */
    val events: SharedFlow<RichAlertStateHolder.AlertState> = alertState.state
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Kept so that doAuthenticatorCheck can stop deeplink handling when there are no credentials.
     */
    private val deeplinkJob: Job?

    init {
        deeplinkJob = viewModelScope.launch {
            deeplinkHandler.getDeeplinkEvent()
                .collect { handleDeeplinkEvent(it) }
        }
        // A non-empty login and password stand in for the code and state, so the redirect runs
        // without waiting for a deeplink.
        if (login.isNotEmpty() && password.isNotEmpty()) {
            viewModelScope.launch {
                handleRedirect(login, password)
            }
        }
    }

    /**
     * Only an AuthException reaches the user as an alert; any other throwable is just logged.
     */
    fun handleError(e: Throwable) {
        if (e is AuthException) {
            val data = exceptionMatcher.matchException(e)
            alertState.show(data)
        } else {
            Logger2.root.debugWithThrowable(e, "")
        }
    }

    /**
     * Only a failure inside load is caught here, since doRegister runs after runCatching and
     * handles its own errors.
     */
    suspend fun handleRedirect(code: String, state: String) {
        runCatching { dataLoader.load(code, state) }
            .onSuccess { doRegister() }
            .exceptionOrNull()?.let { handleError(CommonUtils2.toAuthException(it, AuthStage.TOKEN)) }
    }

    suspend fun doAuthenticatorCheck() {
        // With an independent PIN, the authenticator check is skipped and progress is turned off.
        if (authSettings.isIndependentPin())
            return navigator.sendEvent(AuthNavigationEvent.ProgressChanged(false))

        val hasCredentials = login.isNotEmpty() && password.isNotEmpty()

        // The value returned by isAvailable is ignored; only whether it throws picks the branch.
        runCatching { biometricAvailability.isAvailable() }
            .onSuccess {
                if (hasCredentials) {
                    navigator.sendEvent(AuthNavigationEvent.ProgressChanged(true))
                } else {
                    // Cancelling first means any later deeplink URI is no longer handled.
                    deeplinkJob?.cancel()
                    navigator.sendEvent(AuthNavigationEvent.CancelRequested.INSTANCE)
                }
            }
            .onFailure { e ->
                if (e is AuthException && e.args?.error?.code == "no_authenticator") {
                    navigator.sendEvent(AuthNavigationEvent.ProgressChanged(false))
                } else {
                    handleError(CommonUtils2.toAuthException(e, AuthStage.GET_AUTHENTICATOR))
                }
            }
    }

    suspend fun doRegister() {
        alertState.hideAlert()
        runCatching { cryptoStep.run(false) }
            .onSuccess { doAuthenticatorCheck() }
            .onFailure { handleError(CommonUtils2.toAuthException(it, AuthStage.REGISTER)) }
    }

    private suspend fun handleDeeplinkEvent(event: DeeplinkEvent) {
        when (event) {
            is DeeplinkEvent.UriReceived -> {
                alertState.hideAlert()
                // A missing parameter becomes an empty string, so a URI carrying only code still
                // calls handleRedirect with an empty state.
                val code = event.uri.getQueryParameter("code").orEmpty()
                val state = event.uri.getQueryParameter("state").orEmpty()
                handleRedirect(code, state)
            }
            // Both Reset and Empty clear the alert state instead of only hiding the alert.
            DeeplinkEvent.Reset.INSTANCE,
            DeeplinkEvent.Empty.INSTANCE -> alertState.clearState()
        }
    }
}
