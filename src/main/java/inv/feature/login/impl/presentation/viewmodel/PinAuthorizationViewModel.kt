/*
 * Drives PIN authorization from the UI state set through showUiState. Finishing clears the pin
 * timer and starts a session, success runs onAuthorizationSuccess, and other non-error states are
 * posted to uiEvents. The state lives in an observable delegate, so every assignment passes
 * through afterChange, and currentUiState reads the same value. onCancel and onError re-enable the
 * biometric authenticator; onError also resets the remember-me value and then either finishes
 * authorization or shows a stage error. Most constructor arguments are only forwarded to
 * AuthorizationViewModel.
 */
package inv.feature.login.impl.presentation.viewmodel

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import app.auth.events.AuthEventListener
import authflags.AuthFlags
import authorization.AuthInteractor
import biometric.BiometricWrapper
import app.ui2.AsyncFetcher
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.login.api.presentation.UIState
import inv.feature.login.impl.presentation.AuthorizationUIError
import inv.feature.login.impl.presentation.LoginNavigator2
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.auth.api.domain.model.AuthorizationStage
import inv.library.push.api.domain.interactor.PushInteractor
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.promotions.repository.PromotionRepository
import app.screen.base.ScreenInfo
import auth.flags.AuthSettings
import stages.StagePreferences
import app.storage3.KeyValueStore

/**
 * [AuthorizationViewModel], реагирующая на смену текущего состояния авторизации
 */

internal class PinAuthorizationViewModel(
    authorizationInteractor: AuthInteractor,
    pushInteractor: PushInteractor,
    storage: KeyValueStore,
    analytics: Analytics,
    authEventListener: AuthEventListener,
    sessionInteractor: SessionInteractor,
    connectionInteractor: ConnectionInteractor,
    savedStateHandle: SavedStateHandle,
    screenInfo: ScreenInfo,
    asyncFetcher: AsyncFetcher,
    authFlags: AuthFlags,
    stagePreferences: StagePreferences,
    settings: AuthSettings,
    navigator: LoginNavigator2,
    private val authenticator: BiometricWrapper,
    promotionRepository: PromotionRepository
) : AuthorizationViewModel(
    authorizationInteractor,
    pushInteractor,
    authEventListener,
    storage,
    analytics,
    sessionInteractor,
    connectionInteractor,
    savedStateHandle,
    screenInfo,
    asyncFetcher,
    authFlags,
    stagePreferences,
    navigator,
    settings,
    promotionRepository
) {

    private val uiEvents = SingleLiveEvent<UIState>()

    /**
     * Starts at null; afterChange runs after the new value is already stored, so currentUiState
     * called inside a handler returns newValue.
     */
    private val stateDelegate = object : ObservableProperty<UIState?>(null) {

        override fun afterChange(property: KProperty<*>, oldValue: UIState?, newValue: UIState?) {

            // Repeats are ignored: calling showUiState(AUTHORIZATION_FINISH) twice in a row clears
            // the timer and starts the session only once.
            if (newValue == oldValue) return

            when {

                newValue == UIState.AUTHORIZATION_FINISH -> {

                    clearPinTimerActive()
                    startSession()
                }

                newValue == UIState.AUTHORIZATION_SUCCESS -> {

                    onAuthorizationSuccess()
                }

                // Reached only for states other than FINISH and SUCCESS, which is why those two
                // are tested first; null and AUTHORIZATION_ERROR are stored but trigger nothing.
                newValue != null && newValue != UIState.AUTHORIZATION_ERROR -> {

                    uiEvents.postValue(newValue)
                }
            }
        }

    }

    private var state: UIState? by stateDelegate

    override fun currentUiState(): UIState? {

        return state
    }

    override fun showUiState(state: UIState) {

        // The parameter shadows the property, so this. is needed for the assignment to go through
        // the delegate.
        this.state = state
    }

    override fun onCancel() {

        authenticator.enable()
    }

    override fun onError(error: Int) {

        // The stored biometric choice is cleared and the authenticator re-enabled for every error
        // code, before the branch.
        storage.setRememberMe(null)

        authenticator.enable()

        when (error) {

            // с этим кодом ошибки авторизация просто завершается
            7 -> {

                showUiState(UIState.AUTHORIZATION_FINISH)
            }

            else -> {

                // Every other code, zero and negatives included, becomes a stage error for
                // TOKEN_REFRESH carrying an AUTHORIZATION_FINISH action.
                showError(AuthorizationUIError.StageError(
                    AuthorizationStage.TOKEN_REFRESH,
                    AuthorizationUIError.ActionInfo(
                        AuthorizationUIError.ActionType.AUTHORIZATION_FINISH
                    )
                ))
            }
        }
    }
}
