package app.work;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendTask {
    /**
     * Suspending task that completes through the continuation with Unit.
     */
    public Object runTask(Continuation<? super Unit> c);
}
