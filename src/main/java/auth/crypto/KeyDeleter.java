/*
 * Suspend-style deletion of what is stored under a key, yielding Unit.
 */
package auth.crypto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface KeyDeleter {

    Object delete(String key, Continuation<? super Unit> continuation);

}
