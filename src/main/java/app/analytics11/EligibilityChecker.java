/*
 * Reads and updates a per-instrument boolean through Kotlin suspend functions. updateEligibility
 * takes the new flag z and also resumes with a Boolean.
 */
package app.analytics11;

import instrument.InstrumentId;

import kotlin.coroutines.Continuation;

public interface EligibilityChecker {
    Object isEligible(InstrumentId instrumentId, Continuation<? super Boolean> continuation);

    Object updateEligibility(InstrumentId instrumentId, boolean z, Continuation<? super Boolean> continuation);
}
