/*
 * Drives PIN creation during login. startAuthentication registers the new PIN and verifies it. It
 * then either closes the flow, when no flag is stored and the biometric check reports available,
 * or runs the final auth task. Each step runs in viewModelScope, and its failure is wrapped as an
 * AuthException tagged with the stage that failed. handleError then shows an alert through
 * RichAlertStateHolder or only logs the error. Results reach the screen through state, retryEvents
 * and navigator events.
 */
package inv.feature.auth.main.presentation.viewmodel

import app.alert2.RichAlertStateHolder
import app.alert2.RichAlertStateHolder.AlertState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.biometric2.BiometricAuth
import auth.callbacks.AuthListener
import app.storage4.SessionCleaner
import auth.crypto.FlagStore
import auth.crypto.KeyRemover
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import inv.util.flow.ConflatedEventBus
import kotlinx.coroutines.launch
import logging.Logger2
import app.session.SessionManager2
import app.storage2.SettingsStore
import app.work.SuspendTask
import unnamed.CommonUtils2

internal class CreatePinViewModel(
    internal val navigator: LoginNavigator,
    private val authRepository: SuspendTask,
    private val authenticatorRepository: FlagStore,
    private val authVerifyRepository: KeyRemover,
    private val exceptionMatcher: AuthExceptionMatcher,
    private val sessionChecker: BiometricAuth,
    private val jwsStorage: SettingsStore,
    private val analytics: AuthListener,
    private val pinCleaner: SessionCleaner,
    private val authStateStore: SessionManager2
) : ViewModel() {

    val successEvents = ConflatedEventBus<Unit>(null)
    val retryEvents = ConflatedEventBus<Unit>(null)

    private val viewStateHolder = RichAlertStateHolder()
    val state = viewStateHolder.state

    /**
     * Holds the PIN of the latest call; the launched steps use the PIN passed to their own call,
     * so a later call does not change the PIN they use.
     */
    private var pinCode = String()
    /**
     * Read when startAuthentication calls setFlag, so it must be set before that call to take
     * effect.
     */
    var biometricEnabled = false

    /**
     * The two listed error codes produce an analytics report and a plain error alert holding the
     * notification description; if that text is null, no alert is shown. Other AuthExceptions go
     * through the matcher, whose retry, continue and blocked callbacks post a retry event, finish
     * setup or request cancel.
     */
    private fun handleError(e: Throwable) {
        if (e is AuthException) {
            if (
                listOf("authenticator_is_blacklisted", "authenticator_is_reused")
                    .contains(e.args?.error?.code)
            ) {
                analytics.onAuthError(e)
                e.args?.notification?.description?.let { message ->
                    viewStateHolder.mutableState.value = AlertState.Error(message)
                }
            } else {
                viewStateHolder.show(
                    exceptionMatcher.matchException(
                        e,
                        onRetry = { retryEvents.post(Unit) },
                        onContinue = { completeSetup() },
                        onBlocked = { navigator.sendEvent(AuthNavigationEvent.CancelRequested.INSTANCE) }
                    )
                )
            }
        } else {
            // Errors that are not AuthException are only logged, and the alert state is left
            // unchanged.
            handleUnknownError(e)
        }
    }

    private fun handleUnknownError(e: Throwable) {
        Logger2.root.errorThrowable(e)
    }

    /**
     * A failure from clearing user data is swallowed, so the session stop and the navigation event
     * still happen.
     */
    fun completeSetup() {
        runCatching { pinCleaner.clearUserData() }
        authStateStore.stop()
        navigator.sendEvent(AuthNavigationEvent.ShowMessage(0))
    }

    private suspend fun doSuccessAuth() {
        // Success hides any alert; a failure is tagged SUCCESS_STAGE before handling.
        runCatching { authRepository.runTask() }
            .onSuccess {
                viewStateHolder.mutableState.value = AlertState.Hidden.INSTANCE
            }
            .onFailure { e ->
                handleError(CommonUtils2.toAuthException(e, AuthStage.SUCCESS_STAGE))
            }
    }

    fun startAuthentication(pinCode: String) {
        this.pinCode = pinCode
        // Each call launches its own coroutine, so two quick calls run two independent flows.
        viewModelScope.launch {
            viewStateHolder.hideAlert()
            runCatching { authenticatorRepository.setFlag(pinCode, biometricEnabled) }
                .onSuccess {
                    analytics.onCodeSent()
                    // Verification runs in a second coroutine launched only after setFlag
                    // succeeds, so it never starts after a failed registration.
                    viewModelScope.launch {
                        runCatching { authVerifyRepository.remove(pinCode) }
                            .onSuccess {
                                analytics.onPhoneEntered()
                                // With no stored flag and biometric auth available, the state is
                                // cleared and the flow is closed without running the final task;
                                // otherwise doSuccessAuth runs.
                                if (jwsStorage.storedFlag == null && sessionChecker.isAvailable()) {
                                    viewStateHolder.clearState()
                                    navigator.sendEvent(AuthNavigationEvent.CloseRequested.INSTANCE)
                                } else {
                                    doSuccessAuth()
                                }
                            }
                            .onFailure { e ->
                                handleError(CommonUtils2.toAuthException(e, AuthStage.AUTHENTICATE_JWS))
                            }
                    }
                }
                .onFailure { e ->
                    handleError(CommonUtils2.toAuthException(e, AuthStage.CREATE_AUTHENTICATOR))
                }
        }
    }
}
