/*
 * A Kotlin suspend function seen from Java that resumes with Unit once completion is reached.
 */
package app.prefs.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Completion {
    Object awaitCompletion(Continuation<? super Unit> continuation);
}
