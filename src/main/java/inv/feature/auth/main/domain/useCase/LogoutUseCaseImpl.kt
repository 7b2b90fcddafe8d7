/*
 * Logs the user out in a fixed order: unregister the device from push, clear user data, then stop
 * the session through SessionManager2. The first two steps log their failures instead of throwing,
 * so the session stop at the end is still reached.
 */
package inv.feature.auth.main.domain.useCase

import app.action2.SuspendAction
import inv.library.push.api.domain.interactor.PushInteractor
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import logging.Logger2
import app.session.SessionManager2
import app.storage4.SessionCleaner
import logging.Logger

class LogoutUseCaseImpl(
    private val pushInteractor: PushInteractor,
    private val sessionCleaner: SessionCleaner,
    private val authStorage: SessionManager2,
) : SuspendAction {
    override suspend fun run() {
        // Unregistering the device must finish even if the caller gets cancelled
        withContext(NonCancellable) {
            pushInteractor.unregisterDevice().onFailure {
                Logger2.root.errorWithThrowable(it, "Error occurred during call PushInteractor.unregisterDevice")
            }
        }
        // Caught so that a cleanup failure cannot skip stop().
        runCatching {
            sessionCleaner.clearUserData()
        }.onFailure {
            Logger2.root.errorWithThrowable(it, "Error occurred during call SessionCleaner.clearUserData")
        }
        authStorage.stop()
    }
}
