/*
 * Loads a CurrencyBanner for the given optionalId as a Kotlin suspend function, through the
 * Continuation.
 */
package app.analytics11;

import app.instrument4.CurrencyBanner;

import kotlin.coroutines.Continuation;

public interface SessionLoader {
    Object loadSession(String optionalId, Continuation<? super CurrencyBanner> continuation);
}
