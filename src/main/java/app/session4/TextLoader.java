/*
 * Declares a loader with a readiness check, a reset, and a suspending text load.
 */
package app.session4;

import kotlin.coroutines.Continuation;

public interface TextLoader {

    boolean isReady();

    void reset();

    Object loadText(Continuation<? super String> continuation);
}
