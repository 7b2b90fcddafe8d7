/*
 * Turns the outcome of a biometric prompt into UI state and one-shot events for a profile entry
 * screen, with the view model acting as its own BiometricCallback. Cancel and error both clear the
 * biometric flag and call router.enable(); error also logs out the stored settings and may signal
 * a PIN request or an error. A successful prompt first checks connectivity. When online, a
 * coroutine refreshes tokens, hands the result to setTimeout and then saves the session, and any
 * throwable raises the failure event.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authcrypto.AuthInteractor
import biometric.BiometricCallback
import biometric.BiometricWrapper
import inv.core.android.livedata.SingleLiveEvent
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.launch
import app.storage3.KeyValueStore

class OldAuthProfileEntranceViewModel(
        private val cryptoUseCase: AuthInteractor,
        private val authInteractor: SessionInteractor,
        private val profileSettings: KeyValueStore,
        private val connectionInteractor: ConnectionInteractor,
        internal val router: BiometricWrapper,
) : ViewModel(), BiometricCallback {

    /**
     * Starts true only when the stored setting is exactly true, so a null reading counts as
     * disabled.
     */
    private val biometricEnabled = MutableLiveData(profileSettings.biometricEnabled() == true)
    val biometricEnabledState get() = biometricEnabled as LiveData<Boolean>

    /**
     * These events carry no payload: every emission writes null, so observers react to the
     * emission itself.
     */
    private val cancelEvent = SingleLiveEvent<Any>()
    val cancelEventState get() = cancelEvent as LiveData<Any>

    private val pinRequestEvent = SingleLiveEvent<Any>()
    val pinRequestEventState get() = pinRequestEvent as LiveData<Any>

    private val errorEvent = SingleLiveEvent<Any>()
    val errorEventState get() = errorEvent as LiveData<Any>

    private val failureEvent = SingleLiveEvent<Any>()
    val failureEventState get() = failureEvent as LiveData<Any>

    override fun onCancel() {
        biometricEnabled.value = false
        router.enable()
    }

    override fun onError(errorCode: Int) {
        biometricEnabled.value = false
        router.enable()
        profileSettings.logout()
        // Any code other than the two listed emits no event, leaving only the flag reset and
        // logout above.
        when (errorCode) {
            107 -> pinRequestEvent.value = null
            109 -> errorEvent.value = null
        }
    }

    override fun onAuthenticated(result: BiometricPrompt.AuthenticationResult, type: Int) {
        if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
            // The work runs in viewModelScope, so it stops when the view model is cleared.
            viewModelScope.launch {
                try {
                    // The cipher goes to the session request for type 2 and to the completion step for type 1
                    authInteractor.setTimeout(
                            cryptoUseCase.refreshTokens(
                                    when (type) {
                                        2 -> result.cryptoObject?.cipher
                                        else -> null
                                    },
                                    withSession = true
                            )
                    )
                    // Runs only after setTimeout returns, so a throwing refresh skips the session
                    // save entirely.
                    cryptoUseCase.saveSession(
                            when (type) {
                                1 -> result.cryptoObject?.cipher
                                else -> null
                            },
                            withLifetime = true
                    )
                } catch (ex: Throwable) {
                    // Either step failing lands here, after the refresh may already have updated
                    // the timeout.
                    failureEvent.value = null
                }
            }
        } else {
            // With no available connection, neither the refresh nor the save runs and only the
            // cancel event fires.
            cancelEvent.value = null
        }
    }
}
