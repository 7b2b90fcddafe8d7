/*
 * Suspend-style removal by a single string value, completing with Unit.
 */
package auth.crypto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface KeyRemover {

    Object remove(String value, Continuation<? super Unit> continuation);
}
