/*
 * Runs the screen that follows biometric enrollment. Declining biometrics, a successful prompt
 * result and a re-entry result code all end in doSuccessAuth, which runs the session task and then
 * hides the alert. Errors go through handleError, and alerts are shown via stateHolder, whose
 * state is exposed as uiState.
 */
package inv.feature.auth.main.presentation.viewmodel

import app.alert2.RichAlertStateHolder
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModel
import auth.biometric.BiometricCallbacks
import auth.callbacks.AuthListener
import app.crypto3.CipherOperation
import unnamed.CommonUtils2
import inv.feature.auth.biometric.presentation.model.BiometricResultCode
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import inv.feature.auth.main.presentation.error.BiometricErrorMatcher
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import kotlinx.coroutines.launch
import logging.Logger2
import login.state.LoginStateStore
import androidx.lifecycle.viewModelScope
import app.work.SuspendTask
import crypto.auth.AuthTokenStore
import scopes.ViewModelScopes

/**
 * View model for new fingerprint enrollment.
 */
internal class NewFingerprintViewModel(
    internal val loginStateStore: LoginStateStore,
    private val sessionUseCase: SuspendTask,
    private val authExceptionMatcher: AuthExceptionMatcher,
    private val biometricErrorMatcher: BiometricErrorMatcher,
    internal val cryptoStorage: CipherOperation,
    private val refuseBiometricUseCase: AuthTokenStore,
    private val authFlowRouter: AuthListener,
    internal val navigator: LoginNavigator
) : ViewModel(), BiometricCallbacks {

    private val stateHolder = RichAlertStateHolder()

    val uiState = stateHolder.state

    /**
     * Declining biometrics still finishes login. If finish() fails, the failure is only logged,
     * and the router is still notified and the session task still runs.
     */
    fun onOnlyPinClicked() {
        stateHolder.hideAlert()
        viewModelScope.launch {
            runCatching {
                refuseBiometricUseCase.finish()
            }.onFailure {
                Logger2.root.errorWithThrowable(it, "RefuseBiometricUseCase error")
            }
            authFlowRouter.onDialogShown()
            doSuccessAuth()
        }
    }

    /**
     * The prompt's cipher, which may be null, is handed to cryptoStorage. If processing fails, the
     * error is handled and the launch returns early, so onNext and doSuccessAuth are skipped.
     */
    override fun onAuthenticationResult(result: BiometricPrompt.AuthenticationResult) {
        viewModelScope.launch {
            runCatching {
                cryptoStorage.process(result.cryptoObject?.cipher)
            }.onFailure {
                handleError(it)
                return@launch
            }
            authFlowRouter.onNext()
            doSuccessAuth()
        }
    }

    override fun onCancel() {
        // Cancelling clears the alert state and only logs, so no navigation or session work
        // follows.
        stateHolder.clearState()
        Logger2.root.info("Cancel biometric enrollment")
    }

    override fun onResultCode(code: BiometricResultCode) {
        // When the matcher returns null no alert is shown. The reEntryCode callback follows the
        // same path as onOnlyPinClicked, minus the refusal call.
        biometricErrorMatcher.matchNewFingerPrintBiometricError(
            code = code,
            reEntryCode = {
                viewModelScope.launch {
                    authFlowRouter.onDialogShown()
                    doSuccessAuth()
                }
            }
        )?.let(stateHolder::show)
    }

    /**
     * Any failure of the session task is wrapped as an AuthException for SUCCESS_STAGE and routed
     * to handleError. The early return means the alert is hidden only when the task succeeds.
     */
    private suspend fun doSuccessAuth() {
        runCatching {
            sessionUseCase.runTask()
        }.onFailure { error ->
            handleError(
                CommonUtils2.toAuthException(error, AuthStage.SUCCESS_STAGE)
            )
            return
        }
        stateHolder.mutableState.value = RichAlertStateHolder.AlertState.Hidden.INSTANCE
    }

    /**
     * Only an AuthException produces an alert, with the blocked case sending a cancel navigation
     * event. Any other throwable is only logged, and the UI state stays unchanged.
     */
    private fun handleError(error: Throwable) {
        if (error is AuthException) {
            authExceptionMatcher.matchException(
                e = error,
                onBlocked = {
                    navigator.sendEvent(AuthNavigationEvent.CancelRequested.INSTANCE)
                }
            ).let(stateHolder::show)
        } else {
            Logger2.root.errorThrowable(error)
        }
    }
}
