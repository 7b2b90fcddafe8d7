package app.instrument;

import kotlin.coroutines.Continuation;

import app.instrument.data.InstrumentSummary;

/**
 * Suspending source of the instrument summary, called through its continuation.
 */
public interface SummaryProvider {
    Object load(Continuation<? super InstrumentSummary> continuation);
}
