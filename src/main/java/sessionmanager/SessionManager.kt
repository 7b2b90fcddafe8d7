package sessionmanager

import app.session.SessionManager2
import inv.feature.auth.session.api.domain.SessionState
import kotlinx.coroutines.flow.StateFlow

/**
 * The host screen's handle on the user session: the state it follows (started, stopped for the
 * PIN, dropped) and the three things it asks of the session.
 */
class SessionManager(
    private val session: SessionManager2,
) {

    val state: StateFlow<SessionState>
        get() = session.state

    /**
     * The user confirmed leaving the app: the running session is paused, so it asks for the PIN
     * the next time.
     */
    fun onCompleteAction() {
        session.pause()
    }

    /**
     * Ends the session as it stands and starts a new one.
     */
    fun restart() {
        session.stop()
        session.start()
    }

    /**
     * Starts the session again while it is running, so its expiry is counted from now; a stopped
     * or dropped session is left for the login to restart.
     */
    fun refresh() {
        if (session.state.value == SessionState.STARTED) {
            session.start()
        }
    }
}
