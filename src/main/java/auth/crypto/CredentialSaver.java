/*
 * Suspend-style write of a value under a key and an id, completing with Unit.
 */
package auth.crypto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CredentialSaver {

    Object save(String key, String id, String value, Continuation<? super Unit> continuation);

}
