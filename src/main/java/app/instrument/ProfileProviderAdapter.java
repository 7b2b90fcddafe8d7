/*
 * Exposes a ProfileProvider as a ConfigLoader. loadConfig passes the caller's continuation to
 * delegate.load and returns its result unchanged, including a suspension marker.
 */
package app.instrument;

import kotlin.coroutines.Continuation;

import app.instrument4.InstrumentListContentConfig;
import app.analytics11.ConfigLoader;

public final class ProfileProviderAdapter implements ConfigLoader {

    public final ProfileProvider delegate;

    public ProfileProviderAdapter(ProfileProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object loadConfig(Continuation<? super InstrumentListContentConfig> continuation) {
        return delegate.load(continuation);
    }
}
