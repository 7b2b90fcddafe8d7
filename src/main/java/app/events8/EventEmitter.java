/*
 * Emits Event2 values, suspending via emit or immediately via tryEmit.
 */
package app.events8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventEmitter extends SharedFlowHolder {
    Object emit(Event2 event2, Continuation<? super Unit> continuation);

    boolean tryEmit(Event2 event2);
}
