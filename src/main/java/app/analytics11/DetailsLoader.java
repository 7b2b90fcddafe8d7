/*
 * Fetches the InstrumentContentConfig as a Kotlin suspend function, delivering it through the
 * Continuation.
 */
package app.analytics11;

import app.instrument4.InstrumentContentConfig;

import kotlin.coroutines.Continuation;

public interface DetailsLoader {
    Object fetchDetails(Continuation<? super InstrumentContentConfig> continuation);
}
