package app.instrument;

import kotlin.coroutines.Continuation;

import app.instrument.data.InstrumentProfile;

/**
 * Suspending source of the instrument profile, called through its continuation.
 */
public interface ProfileProvider {
    Object load(Continuation<? super InstrumentProfile> continuation);
}
