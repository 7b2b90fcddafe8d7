/*
 * Contract for a session's lifecycle, saved Bundle state and expiry listeners, with an observable
 * active flag and a suspending refresh.
 */
package app.auth3;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

public interface SessionController {
    void startSession();

    void stopSession();

    boolean isSessionValid();

    void resetSession();

    Bundle getSessionState();

    void setSessionState(Bundle bundle);

    void addExpiryListener(Function0<Unit> function0);

    void removeExpiryListener(Function0<Unit> function0);

    boolean isActive();

    Flow<Boolean> observeActive();

    /**
     * This is a Kotlin suspend function seen from Java, so it returns either its result or a
     * suspension marker.
     */
    Object refreshSession(Continuation<? super Unit> c);

    void clearSession();
}
