/*
 * Loads the InstrumentListContentConfig as a Kotlin suspend function, delivering it through the
 * Continuation.
 */
package app.analytics11;

import app.instrument4.InstrumentListContentConfig;

import kotlin.coroutines.Continuation;

public interface ConfigLoader {
    Object loadConfig(Continuation<? super InstrumentListContentConfig> continuation);
}
