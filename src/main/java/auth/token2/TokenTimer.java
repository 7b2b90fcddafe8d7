/*
 * Timer contract for token lifetime: start and stop control it, a listener is told of expiry, and
 * awaitLifetime suspends until a Result-wrapped Duration.
 */
package auth.token2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;

public interface TokenTimer {
    Object awaitLifetime(Continuation<? super Result<Duration>> continuation);

    void setExpiryListener(Function0<Unit> function0);

    void start();

    void stop();
}
