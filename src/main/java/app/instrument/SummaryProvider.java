/*
 * Suspending loader of an InstrumentContentConfig, resumed through the given Continuation.
 */
package app.instrument;

import kotlin.coroutines.Continuation;

import app.instrument4.InstrumentContentConfig;

public interface SummaryProvider {
    Object load(Continuation<? super InstrumentContentConfig> continuation);
}
