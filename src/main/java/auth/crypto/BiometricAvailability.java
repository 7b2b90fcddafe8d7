/*
 * Suspend-style query that yields a Boolean availability result through a Kotlin continuation.
 */
package auth.crypto;

import kotlin.coroutines.Continuation;

public interface BiometricAvailability {

    Object isAvailable(Continuation<? super Boolean> continuation);

}
