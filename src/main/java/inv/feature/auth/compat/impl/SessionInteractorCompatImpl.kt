/*
 * Maps the session controller contract onto either the new session manager and duration probe or
 * the legacy session interactor, using the new-auth flag. Most methods check the flag on each
 * call. In new mode, bundle state and expiry listeners do nothing. Activity means STARTED there,
 * while the legacy path also counts a paused session as active.
 */
package inv.feature.auth.compat.impl

import android.os.Bundle
import app.auth3.SessionController
import app.session.DurationProbe
import app.session.SessionManager2
import app.storage4.SessionCleaner
import auth.flags.AuthSettings
import inv.feature.auth.session.api.domain.SessionState
import inv.library.auth.api.domain.interactor.SessionInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SessionInteractorCompatImpl(
    private val featureFlags: AuthSettings,
    private val newInteractor: DurationProbe,
    private val legacyInteractor: SessionInteractor,
    private val sessionManager: SessionManager2,
    private val sessionCleaner: SessionCleaner
) : SessionController {

    override fun isActive(): Boolean =
        if (featureFlags.isNewAuthEnabled()) {
            sessionManager.state.value == SessionState.STARTED
        } else {
            // A paused legacy session still reports true.
            with(legacyInteractor.state.value) {
                isActive || isPaused
            }
        }

    /**
     * The flag is read once at construction, so this flow keeps its source even if the flag
     * changes later.
     */
    private val activeFlow: Flow<Boolean> =
        if (featureFlags.isNewAuthEnabled()) {
            sessionManager.state.map { it == SessionState.STARTED }
        } else {
            legacyInteractor.state.map { it.isActive || it.isPaused }
        }

    /**
     * Bundle.EMPTY is a shared immutable instance, returned in place of saved state.
     */
    override fun getSessionState(): Bundle =
        if (featureFlags.isNewAuthEnabled()) Bundle.EMPTY
        else legacyInteractor.saveState()

    override fun setSessionState(bundle: Bundle) {
        if (featureFlags.isNewAuthEnabled()) Unit
        else legacyInteractor.restoreState(bundle)
    }

    override suspend fun refreshSession() {
        // getOrThrow rethrows the failure held in the Result, so callers see probe errors as
        // exceptions.
        if (featureFlags.isNewAuthEnabled()) newInteractor.measureDuration().getOrThrow()
        else legacyInteractor.await()
    }

    override fun startSession() {
        if (featureFlags.isNewAuthEnabled()) sessionManager.start()
        else legacyInteractor.onStop {}
    }

    override fun stopSession() {
        if (featureFlags.isNewAuthEnabled()) {
            // A failure while clearing user data is swallowed so that the manager is still
            // stopped.
            runCatching { sessionCleaner.clearUserDataWhenStopSession() }
            sessionManager.stop()
        } else legacyInteractor.onDrop {}
    }

    override fun isSessionValid(): Boolean {
        return if (featureFlags.isNewAuthEnabled())
            // In new mode this always throws IllegalStateException.
            error("Не используется в новой авторизации")
        else
            legacyInteractor.isFinished()
    }

    override fun resetSession() {
        if (featureFlags.isNewAuthEnabled()) newInteractor.cancel()
        else legacyInteractor.lock()
    }

    override fun addExpiryListener(action: () -> Unit) {
        // New mode ignores listeners, so the matching remove below does nothing as well.
        if (featureFlags.isNewAuthEnabled()) Unit
        else legacyInteractor.onLock(action)
    }

    override fun removeExpiryListener(action: () -> Unit) {
        if (featureFlags.isNewAuthEnabled()) Unit
        else legacyInteractor.onUnlock(action)
    }

    override fun clearSession() {
        if (featureFlags.isNewAuthEnabled()) sessionManager.start()
        else {
            legacyInteractor.onFinish {}
            legacyInteractor.unlock()
        }
    }

    override fun observeActive(): Flow<Boolean> = activeFlow
}
