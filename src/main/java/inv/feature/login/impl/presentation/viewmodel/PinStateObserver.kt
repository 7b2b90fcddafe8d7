/*
 * Drives the PIN screen of PinViewModel2 from its UI state. Each assignment first empties the pin
 * controller's buffer and passes it to the writer. Then, on a real change to a non-null, non-error
 * state, it reports the shown screen to authEventListener and updates the pin timer, title, hint
 * and biometric flag. Create and update states install doRepeatAction as the controller callback.
 * The fingerprint state saves the certificate through settings2 or falls back to login, and finish
 * and success start the session or run onAuthorizationSuccess.
 */
package inv.feature.login.impl.presentation.viewmodel

import inv.feature.login.api.presentation.UIState
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.melrano.investor.R

/**
 * Наблюдатель состояний пин-кода
 */
internal class PinStateObserver(private val viewModel: PinViewModel2) : ObservableProperty<UIState?>(null) {

    override fun afterChange(property: KProperty<*>, oldValue: UIState?, newValue: UIState?) {
        // Введённый пин сбрасывается при любой установке состояния
        if (newValue == UIState.AUTHENTICATOR_REPEAT_UPDATE || newValue == UIState.AUTHENTICATOR_REPEAT_CREATE) {
            val pinController = viewModel.pinController
            pinController.buffer.clear()
            pinController.writer.invoke(pinController.buffer)
        } else {
            val pinController = viewModel.pinController
            pinController.buffer.clear()
            pinController.writer.invoke(pinController.buffer)
        }
        // This check sits outside the change guard, so progress is reset even when
        // AUTHENTICATOR_CREATE is assigned again.
        if (newValue == UIState.AUTHENTICATOR_CREATE) {
            viewModel.progressObservableExposed.setValue(false)
        }
        // Everything below runs only on a real change to a non-null, non-error state; the buffer
        // reset above has already happened regardless.
        if (newValue != oldValue && newValue != null && newValue != UIState.AUTHORIZATION_ERROR) {
            when (newValue) {
                UIState.AUTHENTICATOR_CREATE, UIState.AUTHENTICATOR_UPDATE -> viewModel.authEventListener.onPinUpdateShown()
                UIState.AUTHENTICATOR_LOGIN, UIState.AUTHORIZATION_TOUCH_FINGERPRINT -> viewModel.authEventListener.onPinLoginShown()
                else -> { }
            }
            // Read once per change; it picks between the new and old title and hint strings in the
            // branches below.
            val flow = viewModel.settings.isNewAuthEnabled
            when (newValue) {
                UIState.AUTHENTICATOR_CREATE, UIState.AUTHENTICATOR_UPDATE -> {
                    viewModel.clearPinTimerActive()
                    viewModel.errorCount.postValue(R.string.set_pin)
                    viewModel.hint.postValue(if (flow) R.string.set_pin_hint_new else R.string.set_pin_hint)
                    viewModel.isBiometricEnabled.postValue(false)
                    // Only create and update states install the repeat callback; the other
                    // branches leave whatever callback was set before.
                    viewModel.pinController.callback = viewModel.doRepeatAction
                }
                UIState.AUTHENTICATOR_REPEAT_CREATE, UIState.AUTHENTICATOR_REPEAT_UPDATE -> {
                    viewModel.clearPinTimerActive()
                    viewModel.errorCount.postValue(R.string.repeat_pin)
                    viewModel.hint.postValue(R.string.repeat_pin_hint)
                    viewModel.isBiometricEnabled.postValue(false)
                }
                UIState.AUTHENTICATOR_LOGIN -> {
                    viewModel.clearPinTimerActive()
                    viewModel.errorCount.postValue(if (flow) R.string.enter_pin_new else R.string.enter_pin)
                    viewModel.hint.postValue(null)
                    viewModel.isBiometricEnabled.postValue(true)
                }
                UIState.AUTHORIZATION_TOUCH_FINGERPRINT -> {
                    viewModel.clearPinTimerActive()
                    viewModel.errorCount.postValue(if (flow) R.string.enter_pin_new else R.string.enter_pin)
                    viewModel.hint.postValue(null)
                    viewModel.isBiometricEnabled.postValue(true)
                    // When settings2 is not available, the state falls back to AUTHENTICATOR_LOGIN
                    // through showUiState instead of saving the certificate.
                    if (viewModel.settings2.isAvailable) {
                        viewModel.settings2.saveSecret(viewModel.storage.certificate())
                    } else {
                        viewModel.showUiState(UIState.AUTHENTICATOR_LOGIN)
                    }
                }
                UIState.AUTHORIZATION_ASK_FINGERPRINT -> {
                    viewModel.clearPinTimerActive()
                    // pendingFlagEvent receives the current needsReauth value; no title, hint or
                    // biometric flag is posted for this state.
                    viewModel.pendingFlagEvent.setValue(viewModel.needsReauth)
                }
                UIState.AUTHORIZATION_FINISH -> {
                    viewModel.clearPinTimerActive()
                    viewModel.startSession()
                }
                UIState.AUTHORIZATION_SUCCESS -> viewModel.onAuthorizationSuccess()
                else -> { }
            }
        }
    }
}
