/*
 * Backs a biometric sign-in entrance screen by implementing biometric callbacks and exposing
 * loading, button and biometric-availability state plus payload-free events. A successful
 * authentication is handed to cipherOperation only when the connection is available; otherwise an
 * internet error event is sent. Each callback ends with loading cleared and the button enabled.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import crypto.auth.AuthTokenStore
import auth.biometric.BiometricCallbacks
import app.crypto3.CipherOperation
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.auth.biometric.presentation.model.BiometricResultCode
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.storage2.SettingsStore

class NewAuthProfileEntranceViewModel(
    private val connectionInteractor: ConnectionInteractor,
    internal val authPreferences: SettingsStore,
    internal val cipherOperation: CipherOperation,
    internal val router: AuthTokenStore,
) : ViewModel(),
    BiometricCallbacks {

    /**
     * Starts true only when the stored flag is exactly true; null and false both give false.
     */
    private val _isBiometricEnabled = MutableLiveData(
        authPreferences.getStoredFlag() == true
    )
    val isBiometricEnabledLiveData: MutableLiveData<Boolean> = _isBiometricEnabled

    private val _isButtonEnabled = MutableLiveData(true)
    val isButtonEnabledLiveData: MutableLiveData<Boolean> = _isButtonEnabled

    private val _isLoading = MutableLiveData(false)
    val isLoadingLiveData: MutableLiveData<Boolean> = _isLoading

    /**
     * Events carry no data; setting null only signals observers.
     */
    private val _internetErrorEvent = SingleLiveEvent<Any>()
    val internetErrorLiveData: SingleLiveEvent<Any> = _internetErrorEvent

    private val _biometricErrorEvent = SingleLiveEvent<Any>()
    val biometricErrorLiveData: SingleLiveEvent<Any> = _biometricErrorEvent

    private val _biometricLockoutEvent = SingleLiveEvent<Any>()
    val biometricLockoutLiveData: SingleLiveEvent<Any> = _biometricLockoutEvent

    private val _authFailureEvent = SingleLiveEvent<Any>()
    val authFailureLiveData: SingleLiveEvent<Any> = _authFailureEvent

    override fun onAuthenticationResult(result: BiometricPrompt.AuthenticationResult) {
        // Connectivity is checked once before launching, so a status change during processing is
        // not seen here.
        if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
            viewModelScope.launch {
                runCatching {
                    // If the result has no crypto object, null is passed to process.
                    cipherOperation.process(result.cryptoObject?.cipher)
                }.onFailure {
                    // Only a failure from process sends an event; success sends nothing from this
                    // method.
                    _authFailureEvent.value = null
                }
            }
        } else {
            _internetErrorEvent.value = null
        }
        // These run right after the coroutine is launched, not after process finishes.
        _isLoading.value = false
        _isButtonEnabled.value = true
    }

    override fun onCancel() {
        _isLoading.value = false
        _isBiometricEnabled.value = false
        _isButtonEnabled.value = true
    }

    override fun onResultCode(code: BiometricResultCode) {
        // Any result code turns biometrics off for the screen, including codes that raise no
        // event.
        _isBiometricEnabled.value = false
        _isLoading.value = false
        // Only two result codes, matched by ordinal, raise an event
        when (code.ordinal) {
            // Matching by ordinal ties these branches to the declaration order of
            // BiometricResultCode, so reordering its constants changes which codes raise events.
            6 -> {
                _biometricLockoutEvent.value = null
            }
            7 -> {
                _biometricErrorEvent.value = null
            }
        }

        _isButtonEnabled.value = true
    }
}
