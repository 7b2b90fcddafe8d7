/*
 * Logs the user out by first trying to unregister the device from push and then stopping the
 * session.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.SessionController
import inv.library.push.api.domain.interactor.PushInteractor
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class AuthChangeDialogViewModel(private val sessionManager: SessionController, private val pushInteractor: PushInteractor) :
        ViewModel() {
    fun logout() {
        viewModelScope.launch {
            // NonCancellable lets the unregister call run to completion even if viewModelScope is
            // cancelled meanwhile. A failure is only logged and does not stop the logout.
            withContext(NonCancellable) {
                pushInteractor.unregisterDevice().onFailure {
                    Logger2.root.errorWithThrowable(it, "Error occurred during call PushInteractor.unregisterDevice")
                }
            }

            sessionManager.stopSession()
        }
    }
}
