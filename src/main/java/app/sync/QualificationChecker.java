/*
 * A contract of two suspend-style methods, each taking a Continuation and returning Object, plus a
 * synchronous isQualified check.
 */
package app.sync;

import survey.SurveyState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QualificationChecker {
    Object ensureInitialized(Continuation<? super Unit> continuation);

    Object fetchProfile(Continuation<? super SurveyState> continuation);

    boolean isQualified();
}
