package app.action2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendAction {
    /**
     * Kotlin suspend convention: may return COROUTINE_SUSPENDED and complete later through the
     * continuation.
     */
    Object run(Continuation<? super Unit> continuation);
}
