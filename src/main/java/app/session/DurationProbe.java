/*
 * Kotlin suspending contract returning a measured Duration wrapped in Result, plus cancel.
 */
package app.session;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface DurationProbe {

    Object measureDuration(Continuation<? super Result<Duration>> continuation);

    void cancel();
}
