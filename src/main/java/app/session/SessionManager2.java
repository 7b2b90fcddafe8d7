/*
 * Session lifecycle control: state observed as a StateFlow, with start, pause and stop.
 */
package app.session;

import inv.feature.auth.session.api.domain.SessionState;

import kotlinx.coroutines.flow.StateFlow;

public interface SessionManager2 {

    StateFlow<SessionState> getState();

    void start();

    void pause();

    void stop();
}
