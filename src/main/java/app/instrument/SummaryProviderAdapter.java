/*
 * Exposes a SummaryProvider as a DetailsLoader. fetchDetails passes the continuation straight to
 * delegate.load and returns whatever it returns, so both suspension and results pass through.
 */
package app.instrument;

import kotlin.coroutines.Continuation;

import app.instrument4.InstrumentContentConfig;
import app.analytics11.DetailsLoader;

public final class SummaryProviderAdapter implements DetailsLoader {

    public final SummaryProvider delegate;

    public SummaryProviderAdapter(SummaryProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object fetchDetails(Continuation<? super InstrumentContentConfig> continuation) {
        return delegate.load(continuation);
    }
}
