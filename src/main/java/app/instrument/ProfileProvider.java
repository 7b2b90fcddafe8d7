/*
 * Suspending loader of an InstrumentListContentConfig, resumed through the given Continuation.
 */
package app.instrument;

import kotlin.coroutines.Continuation;

import app.instrument4.InstrumentListContentConfig;

public interface ProfileProvider {
    Object load(Continuation<? super InstrumentListContentConfig> continuation);
}
