/*
 * Suspend-style start and stop operations, each completing with a Result of success or failure.
 */
package renmero.settings;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TlsSessionControl {

    Object start(Continuation<? super Result<Unit>> continuation);

    Object stop(Continuation<? super Result<Unit>> continuation);
}
