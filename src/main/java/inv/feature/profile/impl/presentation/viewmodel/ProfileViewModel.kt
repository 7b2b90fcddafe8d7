/*
 * Logs the user out by unregistering the device from push, then stopping the session.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import inv.library.push.api.domain.interactor.PushInteractor
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.auth3.SessionController
import androidx.lifecycle.viewModelScope

class ProfileViewModel(
    private val sessionManager: SessionController,
    private val pushInteractor: PushInteractor,
) : ViewModel() {

    fun logout() {
        viewModelScope.launch {
            // NonCancellable lets unregistering finish even if viewModelScope is cancelled
            // mid-call; a failure is only logged and does not block stopping the session.
            withContext(NonCancellable) {
                pushInteractor.unregisterDevice()
                    .onFailure { throwable ->
                        Logger2.root.errorWithThrowable(throwable, "Error occurred during call PushInteractor.unregisterDevice")
                    }
            }
            sessionManager.stopSession()
        }
    }
}
