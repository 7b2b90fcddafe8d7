/*
 * Contract for a session's lifecycle. It reports whether the session is active, finished or
 * locked, and takes callbacks for start, stop, drop, finish, lock and unlock. It saves and
 * restores itself through a Bundle and exposes its combined state as a StateFlow.
 */
package inv.library.auth.api.domain.interactor;

import android.os.Bundle;

import app.socket.SocketRepository;

import inv.library.auth.api.domain.model.CombinedSessionState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

public interface SessionInteractor {

    /**
     * Each default calls its matching hook with an empty block.
     */
    static final class SessionInteractorDefaults {

        public static void start(SessionInteractor interactor) {
            interactor.onStart(() -> Unit.INSTANCE);
        }

        public static void stop(SessionInteractor interactor) {
            interactor.onStop(() -> Unit.INSTANCE);
        }

        public static void drop(SessionInteractor interactor) {
            interactor.onDrop(() -> Unit.INSTANCE);
        }

        public static void finish(SessionInteractor interactor) {
            interactor.onFinish(() -> Unit.INSTANCE);
        }
    }

    /**
     * The sockets' event bus that a session shares; a new session starts it empty.
     */
    default SocketRepository getSocketRepository() {
        // Unless an implementation overrides this, every implementation returns the same shared
        // instance.
        return SocketRepository.INSTANCE;
    }

    boolean isActive();

    boolean isFinished();

    boolean isLocked();

    void onDrop(Function0<Unit> block);

    void onFinish(Function0<Unit> block);

    void onStart(Function0<Unit> block);

    void onStop(Function0<Unit> block);

    void onLock(Function0<Unit> block);

    void onUnlock(Function0<Unit> block);

    /**
     * Pairs with restoreState, which takes a Bundle of the kind this method returns.
     */
    Bundle saveState();

    void restoreState(Bundle state);

    /**
     * Follows the Kotlin suspend shape: the continuation resumes when the wait ends, and the
     * Object returned is either the result or the coroutine-suspended marker.
     */
    Object await(Continuation<? super Unit> continuation);

    void lock();

    void unlock();

    void setTimeout(long timeout);

    StateFlow<CombinedSessionState> getState();
}
