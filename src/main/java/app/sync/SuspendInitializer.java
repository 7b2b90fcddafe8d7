/*
 * A single suspend-style readiness method that completes with Unit through its Continuation.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendInitializer {
    Object ensureReady(Continuation<? super Unit> continuation);
}
