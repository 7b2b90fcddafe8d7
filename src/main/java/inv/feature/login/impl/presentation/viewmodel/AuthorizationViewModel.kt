/*
 * Base ViewModel for login screens that turns biometric prompt results into token refresh, session
 * saving and UI error events. Subclasses supply the screen state through currentUiState and
 * showUiState, and this class reports to the UI through LiveData and SingleLiveEvent fields: a
 * biometry progress flag, a pin timer flag, error events, auth URI events and a session event. A
 * successful prompt refreshes tokens, saves the session and switches to AUTHORIZATION_SUCCESS,
 * while onAuthorizationSuccess does the coordinator and quick-login steps before
 * AUTHORIZATION_FINISH. Every AuthorizationException caught in these coroutines goes to
 * defaultErrorCallback, which picks an AuthorizationUIError from the exception's stage ordinal and
 * type and posts it through showError. The SavedStateHandle key "isUpdateFlow" carries the
 * update-flow flag across process recreation; publishAuthUri writes it and onAuthorizationSuccess
 * reads it.
 */
package inv.feature.login.impl.presentation.viewmodel

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.login.api.presentation.UIState
import inv.feature.login.impl.presentation.LoginNavigator2 as AuthorizationErrorMapper
import inv.feature.login.impl.presentation.AuthorizationUIError
import inv.library.auth.api.domain.exception.AuthorizationException
import inv.library.auth.api.domain.model.AuthUri
import inv.library.auth.api.domain.model.AuthorizationStage
import inv.library.push.api.domain.interactor.PushInteractor
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.viewModelScope
import logging.Logger2
import inv.library.auth.api.domain.interactor.SessionInteractor
import app.storage3.KeyValueStore as SessionManager
import app.screen.base.ScreenInfo as SessionStorage
import authorization.AuthorizationInteractor
import auth.flags.AuthSettings as AuthConfig
import app.auth.events.AuthEventListener as AuthAnalytics
import device.DeviceSettings
import app.ui2.AsyncFetcher as TokenRepository
import authflags.AuthFlags as FeatureToggles
import biometry.BiometryChecker
import app.promotions.repository.PromotionRepository as FlowState
import biometric.BiometricCallback
import logging.Logger

/**
 * This class is used for handling
 * common authorization usages between extending ViewModels
 */
abstract class AuthorizationViewModel(
    private val authorizationInteractor: AuthorizationInteractor,
    private val pushInteractor: PushInteractor,
    internal val authEventListener: AuthAnalytics,
    internal val storage: SessionManager,
    private val deviceSettings: DeviceSettings,
    private val authInteractor: SessionInteractor,
    internal val connectionInteractor: ConnectionInteractor,
    private val savedStateHandle: SavedStateHandle,
    private val sessionStorage: SessionStorage,
    private val tokenRepository: TokenRepository,
    internal val featureToggles: FeatureToggles,
    private val biometryChecker: BiometryChecker,
    private val errorMapper: AuthorizationErrorMapper,
    internal val settings: AuthConfig,
    private val flowState: FlowState,
) : ViewModel(), BiometricCallback {

    val progressLiveData = MutableLiveData<Any>()

    /**
     * Biometry progress flag. The init collector sets it true only when biometry is stored as
     * enabled and the availability flow emits true. onError codes 9, 103 and 109 reset it to
     * false, and so does defaultErrorCallback for BiometryDecoding. Some writers assign value,
     * which takes effect at once and must run on the main thread. Others use postValue, which can
     * run on any thread and lands later on the main thread.
     */
    val progressObservableExposed = MutableLiveData<Boolean>()

    /**
     * Backing field for the pin timer flag. activatePinTimer sets it true and clearPinTimerActive
     * sets it false; both use postValue, so observers see the change asynchronously.
     */
    private val pinTimerActive = MutableLiveData<Boolean>()
    /**
     * This is the same instance as pinTimerActive, not a read-only view, because the public type
     * is still MutableLiveData.
     */
    val pinTimerActiveObservable: MutableLiveData<Boolean> = pinTimerActive

    /**
     * Signal-only event: startSession assigns null to it, so observers react to the emission
     * itself, not to a payload.
     */
    val sessionEvent = SingleLiveEvent<Any?>()

    /**
     * Every UI error from this class passes through showError into this event, including the
     * offline error from onAuthenticated and all results of defaultErrorCallback.
     */
    private val errorEvent = SingleLiveEvent<AuthorizationUIError>()
    val errorEventObservable: SingleLiveEvent<AuthorizationUIError> = errorEvent

    /**
     * Carries the URI returned by authorizationInteractor.getAuthUri each time publishAuthUri
     * runs.
     */
    private val authUriEvent = SingleLiveEvent<AuthUri>()
    val authUriObservable: SingleLiveEvent<AuthUri> = authUriEvent

    /**
     * Only onError code 103 sets this to true in this class. Nothing here resets it, so it stays
     * true for the rest of the ViewModel's life unless a subclass or caller clears it.
     */
    var needsReauth: Boolean = false

    /**
     * The session interactor is unlocked first, as soon as the ViewModel is built. Then the
     * biometry availability flow is watched for the whole viewModelScope. collectLatest drops
     * unfinished handling of an older emission when a newer one arrives. biometricEnabled() is
     * compared with == true, so a null stored value counts as disabled. Example: stored null and
     * emitted true posts false; stored true and emitted true posts true.
     */
    init {
        authInteractor.unlock()
        viewModelScope.launch {
            authorizationInteractor.biometryAvailability().collectLatest { needsUpdate ->
                progressObservableExposed.postValue(storage.biometricEnabled() == true && needsUpdate)
            }
        }
    }

    /**
     * With no argument the saved flag is left as it was, so a later isUpdateFlow() still returns
     * the earlier value. Passing false overwrites an earlier true. The URI is posted in every
     * case. Example: publishAuthUri(true) then publishAuthUri() leaves isUpdateFlow() returning
     * true.
     */
    fun publishAuthUri(isUpdateFlow: Boolean? = null) {
        if (isUpdateFlow != null) {
            savedStateHandle["isUpdateFlow"] = isUpdateFlow
        }
        // postValue lets this run off the main thread; observers receive the URI on the main
        // thread afterwards.
        authUriEvent.postValue(authorizationInteractor.getAuthUri())
    }

    /**
     * Returns currently shown UI state
     */
    abstract fun currentUiState(): UIState?

    /**
     * Marks the pin timer as inactive.
     */
    fun clearPinTimerActive() {
        // Asynchronous write, so pinTimerActive.value may still read true right after this call
        // returns.
        pinTimerActive.postValue(false)
    }

    /**
     * Reads the isUpdateFlow flag from the saved state.
     */
    fun isUpdateFlow(): Boolean = savedStateHandle["isUpdateFlow"] ?: false

    /**
     * Runs the callback that matches the given authorization stage
     */
    fun dispatchStage(
        authorizationStage: AuthorizationStage,
        onCreateAuthenticator: () -> Unit,
        onUpdateAuthenticatorLogin: () -> Unit,
        onUpdateAuthenticatorLoginRepeat: () -> Unit,
    ) {
        // Only the two authenticator stages trigger a callback; every other stage is ignored with
        // no callback run.
        when (authorizationStage) {
            AuthorizationStage.CREATE_AUTHENTICATOR -> onCreateAuthenticator()

            AuthorizationStage.UPDATE_AUTHENTICATOR -> {
                // UPDATE_AUTHENTICATOR is split by the analytics listener's isAuthentication().
                // True runs the login callback, false runs the login-repeat callback.
                if (authEventListener.isAuthentication()) {
                    onUpdateAuthenticatorLogin()
                } else {
                    onUpdateAuthenticatorLoginRepeat()
                }
            }

            else -> Unit
        }
    }

    abstract fun showUiState(uiState: UIState)

    /**
     * Exposes received error to the UI to render
     */
    fun showError(uiError: AuthorizationUIError) {
        // Uses postValue, so callers on background threads and coroutine code can report errors
        // without switching to the main thread.
        errorEvent.postValue(uiError)
    }

    /**
     * Marks the pin timer as active unless it already is
     */
    fun activatePinTimer() {
        // The check reads the current value, not a pending post. Two quick calls may therefore
        // both post true; this is harmless because the posted value is the same.
        if (pinTimerActive.value != true) pinTimerActive.postValue(true)
    }

    /**
     * Reports the pin timeout event that matches the given stage
     */
    fun startPinTimeOutShowAnalytics(authorizationStage: AuthorizationStage) {
        // Maps each authenticator stage to its own timeout analytics event through dispatchStage.
        // Stages that dispatchStage ignores report nothing.
        dispatchStage(
            authorizationStage,
            onCreateAuthenticator = { authEventListener.onRegistrationPinCreateTimeout() },
            onUpdateAuthenticatorLogin = { authEventListener.onPinUpdateTimeout() },
            onUpdateAuthenticatorLoginRepeat = { authEventListener.onRegistrationPinUpdateTimeout() }
        )
    }

    /**
     * Starts the authenticated session and registers the device for push, passing whether biometry
     * is stored as enabled (null counts as false).
     */
    fun startSession() {
        // onStart is given an empty callback, so nothing here waits for or reacts to its
        // completion.
        authInteractor.onStart {}
        viewModelScope.launch {
            // NonCancellable keeps the push registration running even if viewModelScope is
            // cancelled while it is in flight, for example when the ViewModel is cleared.
            withContext(NonCancellable) {
                // A failed registration is only logged through the returned result's onFailure; it
                // does not stop the session or reach the UI.
                pushInteractor.registerDevice(storage.biometricEnabled() == true).onFailure {
                    Logger2.root.errorWithThrowable(it, "Error occurred during call PushInteractor.registerDevice")
                }
            }
        }
        // Set right after launch, without waiting, so observers are told before push registration
        // finishes. Direct assignment means startSession must be called on the main thread.
        sessionEvent.value = null
    }

    /**
     * A cancelled biometric prompt sends the screen back to authenticator login with no error
     * event.
     */
    override fun onCancel() {
        showUiState(UIState.AUTHENTICATOR_LOGIN)
    }

    /**
     * Every error code, including codes not listed below, ends with a switch to
     * AUTHENTICATOR_LOGIN after its branch runs. Codes without a branch cause only that switch.
     */
    override fun onError(errorCode: Int) {
        when (errorCode) {
            // Code 9 only lowers the progress flag, with a direct value write, and posts no error.
            9 -> {
                progressObservableExposed.value = false
            }

            // Code 103 raises needsReauth and wipes the stored certificate and remember-me values.
            // It then reports a key reset for the token refresh stage, offering authenticator
            // login and passing whether quick login is enabled.
            103 -> {
                progressObservableExposed.postValue(false)
                needsReauth = true
                storage.setCertificate(null)
                storage.setRememberMe(null)

                val uiError = AuthorizationUIError.BiometryKeyReset(
                    AuthorizationStage.TOKEN_REFRESH,
                    AuthorizationUIError.Actions(
                        primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                    ),
                    settings.isQuickLoginEnabled()
                )
                showError(uiError)
            }

            // Code 107 leaves the progress flag unchanged and only reports a biometry failure for
            // the token refresh stage, with the quick login setting attached.
            107 -> {
                val uiError = AuthorizationUIError.BiometryFailure(
                    AuthorizationStage.TOKEN_REFRESH,
                    AuthorizationUIError.Actions(
                        primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                    ),
                    settings.isQuickLoginEnabled()
                )
                showError(uiError)
            }

            // Code 109 lowers the progress flag directly and reports a dismissal. Unlike 103 and
            // 107, no quick login setting is passed to the error.
            109 -> {
                progressObservableExposed.value = false

                val uiError = AuthorizationUIError.BiometryDismissed(
                    AuthorizationStage.TOKEN_REFRESH,
                    AuthorizationUIError.Actions(
                        primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                    )
                )
                showError(uiError)
            }
        }

        showUiState(UIState.AUTHENTICATOR_LOGIN)
    }

    /**
     * Declared final, so subclasses cannot change the success path. The cipher is null when the
     * result carries no crypto object.
     */
    final override fun onAuthenticated(result: BiometricPrompt.AuthenticationResult, cryptoObjectType: Int) {
        val cipher = result.cryptoObject?.cipher

        // Only an AVAILABLE connection status starts the refresh; any other status takes the
        // offline branch below.
        if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
            // The pin timer is marked active before the network call starts, and it stays active
            // on success. defaultErrorCallback clears it when it handles a failure while a UI
            // state is present.
            activatePinTimer()
            viewModelScope.launch {
                try {
                    // The cipher goes to refreshTokens only when cryptoObjectType is 2 and to
                    // saveSession only when it is 1. Any other type passes null to both. Example:
                    // type 1 refreshes with null and saves the session with the cipher.
                    val authJwt = authorizationInteractor.refreshTokens(
                        if (cryptoObjectType == 2) cipher else null,
                        false
                    )

                    // The session timeout is set from the refreshed JWT before the session is
                    // saved. If refreshTokens throws, neither step runs.
                    authInteractor.setTimeout(authJwt)
                    // The second argument is true when biometry is not stored as enabled (false or
                    // null) and null when it is. Example: stored true gives null; stored null
                    // gives true.
                    authorizationInteractor.saveSession(
                        if (cryptoObjectType == 1) cipher else null,
                        if (storage.biometricEnabled() != true) true else null
                    )
                    showUiState(UIState.AUTHORIZATION_SUCCESS)
                } catch (exception: AuthorizationException) {
                    defaultErrorCallback(exception)
                }
            }

            // Runs as soon as the coroutine is launched, so the success event is tracked before,
            // and regardless of, the outcome of the token refresh.
            authEventListener.onFingerprintSuccess()
        } else {
            // Offline, the error stage is derived from the screen currently shown. Example:
            // AUTHORIZATION_TOUCH_FINGERPRINT maps to TOKEN_REFRESH. Any other state, including
            // null, throws IllegalStateException inside this biometric callback.
            val authorizationStage: AuthorizationStage = when (currentUiState()) {
                UIState.AUTHENTICATOR_LOGIN -> AuthorizationStage.AUTHENTICATE
                UIState.AUTHENTICATOR_REPEAT_CREATE -> AuthorizationStage.CREATE_AUTHENTICATOR
                UIState.AUTHENTICATOR_REPEAT_UPDATE -> AuthorizationStage.UPDATE_AUTHENTICATOR
                UIState.AUTHORIZATION_TOUCH_FINGERPRINT -> AuthorizationStage.TOKEN_REFRESH
                UIState.AUTHORIZATION_ASK_FINGERPRINT -> AuthorizationStage.AUTHENTICATE
                else -> throw IllegalStateException("No connection error for ${currentUiState()?.name} state")
            }

            // The offline error offers only STAY, and no token work or pin timer change happens on
            // this path.
            val error = AuthorizationUIError.NoConnection(
                authorizationStage,
                AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.STAY)
            )
            showError(error)
        }
    }

    /**
     * Finishes authorization asynchronously. The coordinator step runs first, and only if its
     * toggle is on. The quick login step runs next and does not depend on the coordinator toggle.
     * Tracking and the switch to AUTHORIZATION_FINISH happen only if nothing threw.
     */
    fun onAuthorizationSuccess() {
        viewModelScope.launch {
            try {
                if (featureToggles.isCoordinatorEnabled()) {

                    // A null subtitle is sent as an empty string rather than skipping the fetch.
                    val ci = tokenRepository.fetchContent(sessionStorage.subtitle ?: "")

                    // A failed fetch becomes CoordinatorUnavailable at the AUTHENTICATE stage,
                    // carrying the business message, which may be null. The catch below sends it
                    // to defaultErrorCallback, so its UI depends on the branch that handles that
                    // stage's ordinal.
                    if (!ci.isSuccess) {
                        throw AuthorizationException.CoordinatorUnavailable(
                            AuthorizationStage.AUTHENTICATE, ci.errorMessage?.businessMessage
                        )
                    }

                    // Biometry is enabled only when all three hold: the response has an additional
                    // message, this is not the update flow, and biometry hardware is available.
                    // Example: a message present and isUpdateFlow() true gives false.
                    val shouldEnableBiometry = ci.additionalMessage != null
                            && !isUpdateFlow() && biometryChecker.isAvailable()
                    flowState.setEnabled(shouldEnableBiometry)
                }

                // Quick login forces the device biometry setting on, independent of the
                // coordinator result above.
                if (settings.isQuickLoginEnabled()) {
                    deviceSettings.setBiometryEnabled(true)
                }

                // Reached only when neither the coordinator step nor the settings calls threw an
                // AuthorizationException.
                authEventListener.trackAuthorizationSuccess()
                showUiState(UIState.AUTHORIZATION_FINISH)
            } catch (exception: AuthorizationException) {
                defaultErrorCallback(exception)
            }
        }
    }

    /**
     * Shared mapper from AuthorizationException to UI. errorHandler receives only the description
     * of HasDescription exceptions; its default does nothing, so with the default such exceptions
     * show no error at all.
     */
    fun defaultErrorCallback(exception: AuthorizationException, errorHandler: (String) -> Unit = {}) {

        // This runs before the UI-state check, so a BiometryDecoding failure lowers the progress
        // flag even when no screen state is present. It uses a direct value write, so this method
        // must be called on the main thread for that case.
        when (exception) {
            is AuthorizationException.BiometryDecoding -> {
                progressObservableExposed.value = false
            }
            else -> {}
        }

        // With no current UI state nothing more happens: the pin timer stays as it is and no error
        // event is posted.
        currentUiState()?.let {
            // Any handled failure while a screen is shown clears the pin timer before the error is
            // chosen, including stage ordinals that produce no error.
            clearPinTimerActive()

            // HasDescription exceptions skip the stage mapping entirely; a null description
            // reaches the handler as an empty string.
            if (exception is AuthorizationException.HasDescription) {
                errorHandler.invoke(exception.description ?: "")
            } else {
                // All branches post through this reference to showError, so every mapped error
                // reaches errorEventObservable.
                val errorConsumer: (AuthorizationUIError) -> Unit = ::showError

                val authorizationStage = exception.stage
                // errorMapper.router is what AttemptsLimit errors receive, and its
                // isIndependentPin() drives several choices in the ordinal 6 and 7 branches.
                val authConfig = errorMapper.router

                // Branches are keyed by the declaration order of AuthorizationStage
                when (authorizationStage.ordinal) {
                    // Ordinal 0 separates only ServiceTemporarilyUnavailable, which offers RETRY
                    // with DROP_AUTHORIZATION_FLOW. Every other exception becomes Generic with
                    // DROP_AUTHORIZATION_FLOW.
                    0 -> {
                        if (exception is AuthorizationException.ServiceTemporarilyUnavailable) {
                            errorConsumer(
                                AuthorizationUIError.ServiceUnavailable(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.RETRY,
                                        secondaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW
                                    ),
                                    exception,
                                    false
                                )
                            )
                        } else {
                            // generic case
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception
                                )
                            )
                        }
                    }

                    // Ordinal 2 checks types top to bottom, and the first match wins. Each error
                    // offers DROP_AUTHORIZATION_FLOW as its single action, except
                    // ServiceUnavailable, which adds RETRY first.
                    2 -> {
                        if (exception is AuthorizationException.UserIsBlocked) {
                            // Учетка заблокирована
                            errorConsumer(
                                AuthorizationUIError.UserBlocked(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.UserAuthenticationRequired) {
                            // For this stage UserAuthenticationRequired is shown as a server
                            // message built from the exception's details, not as an
                            // AuthenticationRequired error.
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception.details,
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.AuthenticatorIsBlocked) {
                            // AuthenticatorIsBlocked is reported as an attempts-limit error that
                            // also receives the router object.
                            errorConsumer(
                                AuthorizationUIError.AttemptsLimit(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception,
                                    authConfig
                                )
                            )
                        } else if (exception is AuthorizationException.ServiceTemporarilyUnavailable) {
                            errorConsumer(
                                AuthorizationUIError.ServiceUnavailable(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.RETRY,
                                        secondaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW
                                    ),
                                    exception,
                                    false
                                )
                            )
                        } else {
                            // generic case
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception
                                )
                            )
                        }
                    }

                    // Ordinal 3 treats InvalidClient the same as UserIsBlocked. It is the only
                    // branch that offers RESTART_AUTHORIZATION_FLOW, which comes with
                    // DROP_AUTHORIZATION_FLOW as the second choice.
                    3 -> {
                        if (exception is AuthorizationException.UserIsBlocked
                            || exception is AuthorizationException.InvalidClient
                        ) {
                            errorConsumer(
                                AuthorizationUIError.UserBlocked(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.UserAuthenticationRequired) {
                            // Unlike ordinal 2, UserAuthenticationRequired here gets its own
                            // AuthenticationRequired error with restart and drop actions.
                            errorConsumer(
                                AuthorizationUIError.AuthenticationRequired(
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.RESTART_AUTHORIZATION_FLOW,
                                        secondaryActionType =
                                            AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW,
                                    ),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.SuspiciousTransactionDeny) {
                            // Both suspicious-transaction outcomes, deny and block, show the
                            // exception's description as a server message and end the flow.
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception.description,
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.SuspiciousTransactionBlock) {
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception.description,
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.InvalidCredentials
                            || exception is AuthorizationException.OperationUnavailable
                            || exception is AuthorizationException.InvalidAuthenticator
                        ) {
                            // InvalidCredentials, OperationUnavailable and InvalidAuthenticator
                            // all collapse into one UpdateUnavailable error offering restart, then
                            // drop.
                            errorConsumer(
                                AuthorizationUIError.UpdateUnavailable(
                                    AuthorizationUIError.Actions(
                                        primaryActionType =
                                            AuthorizationUIError.ActionType.RESTART_AUTHORIZATION_FLOW,
                                        secondaryActionType =
                                            AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW
                                    ),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.ServiceTemporarilyUnavailable) {
                            errorConsumer(
                                AuthorizationUIError.ServiceUnavailable(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.RETRY,
                                        secondaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW
                                    ),
                                    exception,
                                    false
                                )
                            )
                        } else {
                            // generic case
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception
                                )
                            )
                        }
                    }

                    // Ordinal 4 covers only blocked users, suspicious transactions and temporary
                    // unavailability; every other exception is Generic with
                    // DROP_AUTHORIZATION_FLOW.
                    4 -> {
                        if (exception is AuthorizationException.UserIsBlocked) {
                            // Учетка заблокирована
                            errorConsumer(
                                AuthorizationUIError.UserBlocked(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.SuspiciousTransactionDeny) {
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception.description,
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.SuspiciousTransactionBlock) {
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception.description,
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.ServiceTemporarilyUnavailable) {
                            // In this branch ServiceTemporarilyUnavailable becomes
                            // UpdateUnavailable with RETRY and DROP_AUTHORIZATION_FLOW, not the
                            // ServiceUnavailable error used by the other branches.
                            errorConsumer(
                                AuthorizationUIError.UpdateUnavailable(
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.RETRY,
                                        secondaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW
                                    ),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else {
                            // generic case
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception
                                )
                            )
                        }
                    }

                    // Ordinal 5 is the only branch that maps CoordinatorUnavailable, which
                    // onAuthorizationSuccess throws. That exception becomes a CoordinatorError
                    // carrying its reason; in any other branch it falls to that branch's generic
                    // case. Most outcomes here send the user to AUTHENTICATOR_LOGIN rather than
                    // dropping the flow.
                    5 -> {
                        if (exception is AuthorizationException.CoordinatorUnavailable) {
                            errorConsumer(
                                AuthorizationUIError.CoordinatorError(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                                    ),
                                    exception.reason
                                )
                            )
                        } else if (
                            exception is AuthorizationException.InvalidRequest || exception is AuthorizationException.FRODMonitoring
                            || exception is AuthorizationException.Denied || exception is AuthorizationException.VerificationError
                            || exception is AuthorizationException.InvalidCredentials || exception is AuthorizationException.InternalError
                        ) {
                            // The listed request, monitoring, denial, verification, credential and
                            // internal errors are the only outcomes in this branch that drop the
                            // flow.
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.UserIsBlocked || exception is
                            AuthorizationException.UserChannelIsBlocked
                        ) {
                            // Blocked user and blocked channel share one UserBlocked error that
                            // returns to authenticator login.
                            errorConsumer(
                                AuthorizationUIError.UserBlocked(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.AuthenticatorIsBlocked) {
                            errorConsumer(
                                AuthorizationUIError.AuthenticatorBlocked(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.AttemptsLimitReached) {
                            // Unlike ordinal 2, where AuthenticatorIsBlocked maps to
                            // AttemptsLimit, here AuthenticatorIsBlocked has its own error and
                            // only AttemptsLimitReached produces AttemptsLimit.
                            errorConsumer(
                                AuthorizationUIError.AttemptsLimit(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception,
                                    authConfig
                                )
                            )
                        } else if (exception is AuthorizationException.ServiceTemporarilyUnavailable) {
                            errorConsumer(
                                AuthorizationUIError.ServiceUnavailable(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.RETRY,
                                        secondaryActionType =
                                            AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                                    ),
                                    exception,
                                    false
                                )
                            )
                        } else {
                            // generic case
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception
                                )
                            )
                        }
                    }

                    // Ordinal 6 falls back to AUTHENTICATOR_LOGIN. It drops the flow only for the
                    // listed request, monitoring, scheme, authenticator, authorization and
                    // internal errors. Denied gets its own AccessDenied error.
                    6 -> {
                        if (exception is AuthorizationException.InvalidRequest || exception is AuthorizationException.FRODMonitoring
                            || exception is AuthorizationException.NoScheme || exception is AuthorizationException.NoAuthenticator
                            || exception is AuthorizationException.Unauthorized || exception is AuthorizationException.InternalError
                        ) {
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.Denied) {
                            errorConsumer(
                                AuthorizationUIError.AccessDenied(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.AttemptsLimitReached) {
                            errorConsumer(
                                AuthorizationUIError.AttemptsLimit(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception,
                                    authConfig
                                )
                            )
                        } else if (exception is AuthorizationException.FailedAttempt) {
                            // The remaining attempt count decides the error. Exactly 1 gives
                            // LastAttempt, which offers AUTHENTICATOR_UPDATE before
                            // AUTHENTICATOR_LOGIN. Any other count, including 0 or a negative
                            // value, gives FailedAttempt with that count. Example: 3 produces
                            // FailedAttempt(3) with login as both primary and tertiary action.
                            val attempts = exception.attemptCount
                            errorConsumer(
                                if (attempts == 1) {
                                    AuthorizationUIError.LastAttempt(
                                        authorizationStage,
                                        AuthorizationUIError.Actions(
                                            primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_UPDATE,
                                            secondaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                                        ),
                                        exception,
                                        authConfig.isIndependentPin()
                                    )
                                } else {
                                    AuthorizationUIError.FailedAttempt(
                                        authorizationStage,
                                        AuthorizationUIError.Actions(
                                            primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN,
                                            tertiaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                                        ),
                                        attempts,
                                        exception,
                                        authConfig.isIndependentPin()
                                    )
                                }
                            )
                        } else if (exception is AuthorizationException.ServiceTemporarilyUnavailable) {
                            // The primary action depends on the router's isIndependentPin(): true
                            // gives STAY, false gives RETRY. The same flag is passed into the
                            // error. Example: independent pin on gives STAY with
                            // AUTHENTICATOR_LOGIN as secondary.
                            errorConsumer(
                                AuthorizationUIError.ServiceUnavailable(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(
                                        primaryActionType =
                                            if (authConfig.isIndependentPin()) AuthorizationUIError.ActionType.STAY
                                            else AuthorizationUIError.ActionType.RETRY,
                                        secondaryActionType =
                                            AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                                    ),
                                    exception,
                                    authConfig.isIndependentPin()
                                )
                            )
                        } else if (exception is AuthorizationException.SuspiciousTransactionDeny) {
                            // Suspicious-transaction outcomes here return to authenticator login
                            // instead of dropping the flow as in ordinals 3 and 4.
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception.description,
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.SuspiciousTransactionBlock) {
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception.description,
                                    exception
                                )
                            )
                        } else {
                            // generic case
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception
                                )
                            )
                        }
                    }

                    // Ordinal 7 falls back to AUTHENTICATOR_TOUCH, both for the generic case and
                    // for blocked users and attempt limits. The listed request, verification,
                    // denial, authentication-required, client and internal errors drop the flow
                    // instead.
                    7 -> {
                        if (exception is AuthorizationException.InvalidRequest || exception is AuthorizationException.FRODMonitoring
                            || exception is AuthorizationException.VerificationError || exception is AuthorizationException.Denied
                            || exception is AuthorizationException.UserAuthenticationRequired || exception is AuthorizationException.InvalidClient
                            || exception is AuthorizationException.InternalError
                        ) {
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.BiometryEncoding) {
                            // A missing biometry key is reported with AUTHORIZATION_FINISH as its
                            // action and carries no exception.
                            errorConsumer(
                                AuthorizationUIError.BiometryKeyMissing(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHORIZATION_FINISH)
                                )
                            )
                        } else if (exception is AuthorizationException.BiometryDecoding) {
                            // For BiometryDecoding the progress flag was already lowered at the
                            // top of this method; this branch only adds the error offering
                            // authenticator login.
                            errorConsumer(
                                AuthorizationUIError.BiometryDecodingFailed(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.ExpiredToken
                            || exception is AuthorizationException.InvalidCredentials
                        ) {
                            // ExpiredToken and InvalidCredentials both become InvalidToken, which
                            // receives the router's independent-pin flag.
                            errorConsumer(
                                AuthorizationUIError.InvalidToken(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception,
                                    authConfig.isIndependentPin()
                                )
                            )
                        } else if (exception is AuthorizationException.UserIsBlocked || exception is
                            AuthorizationException.UserChannelIsBlocked
                        ) {
                            errorConsumer(
                                AuthorizationUIError.UserBlocked(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_TOUCH),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.AttemptsLimitReached) {
                            errorConsumer(
                                AuthorizationUIError.AttemptsLimit(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_TOUCH),
                                    exception,
                                    authConfig
                                )
                            )
                        } else if (exception is AuthorizationException.ServiceTemporarilyUnavailable) {
                            // Temporary unavailability here offers RETRY, then
                            // AUTHENTICATOR_LOGIN, with the independent-pin argument fixed at
                            // false.
                            errorConsumer(
                                AuthorizationUIError.ServiceUnavailable(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.RETRY,
                                        secondaryActionType =
                                            AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN
                                    ),
                                    exception,
                                    false
                                )
                            )
                        } else if (exception is AuthorizationException.SuspiciousTransactionDeny) {
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception.description,
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.SuspiciousTransactionBlock) {
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_LOGIN),
                                    exception.description,
                                    exception
                                )
                            )
                        } else {
                            // generic case
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.AUTHENTICATOR_TOUCH),
                                    exception
                                )
                            )
                        }
                    }

                    // Ordinal 1 sits last in the source, but when matches integers by value, so
                    // its position changes nothing. Any ordinal without a branch posts no error,
                    // though the pin timer has already been cleared.
                    1 -> {
                        // RegisterError shows the exception's details as a server message and ends
                        // the flow.
                        if (exception is AuthorizationException.RegisterError) {
                            errorConsumer(
                                AuthorizationUIError.ServerMessage(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception.details,
                                    exception
                                )
                            )
                        } else if (
                            (exception is AuthorizationException.UserIsBlocked)
                            || (exception is AuthorizationException.UserChannelIsBlocked)
                        ) {
                            errorConsumer(
                                AuthorizationUIError.UserBlocked(
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception,
                                    authorizationStage
                                )
                            )
                        } else if (exception is AuthorizationException.RegisterIsBlocked) {
                            // RegisterIsBlocked gets a RegistrationBlocked error built from the
                            // exception's details, with DROP_AUTHORIZATION_FLOW as its only
                            // action.
                            errorConsumer(
                                AuthorizationUIError.RegistrationBlocked(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception.details,
                                    exception
                                )
                            )
                        } else if (exception is AuthorizationException.ServiceTemporarilyUnavailable) {
                            // As in ordinals 0 and 2, temporary unavailability offers RETRY first
                            // and DROP_AUTHORIZATION_FLOW second, with the last argument fixed at
                            // false.
                            errorConsumer(
                                AuthorizationUIError.ServiceUnavailable(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(
                                        primaryActionType = AuthorizationUIError.ActionType.RETRY,
                                        secondaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW
                                    ),
                                    exception,
                                    false
                                )
                            )
                        } else {
                            // generic case
                            errorConsumer(
                                AuthorizationUIError.Generic(
                                    authorizationStage,
                                    AuthorizationUIError.Actions(primaryActionType = AuthorizationUIError.ActionType.DROP_AUTHORIZATION_FLOW),
                                    exception
                                )
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

}
