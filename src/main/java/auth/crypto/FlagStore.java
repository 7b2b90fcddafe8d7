/*
 * Suspend-style setter of a boolean flag stored under a string key.
 */
package auth.crypto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlagStore {

    Object setFlag(String key, boolean isEnabled, Continuation<? super Unit> continuation);

}
