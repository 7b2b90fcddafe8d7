/*
 * Declares suspend-style calls, each taking a Continuation and returning Object, to submit
 * feedback as an int plus a FeedbackType, or to dismiss it.
 */
package app.feedback3;

import inv.feature.peldeza.api.domain.model.FeedbackType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeedbackDelegate {
    Object submitFeedback(int i, FeedbackType feedbackType, Continuation<? super Unit> continuation);

    Object dismissFeedback(Continuation<? super Unit> continuation);
}
