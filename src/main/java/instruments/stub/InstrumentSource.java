/*
 * Declares a suspend-style lookup that turns a ticker into a CurrencyBanner through a
 * Continuation.
 */
package instruments.stub;

import app.instrument4.CurrencyBanner;
import kotlin.coroutines.Continuation;

public interface InstrumentSource {
    Object fetchInstrument(String ticker, Continuation<? super CurrencyBanner> continuation);
}
