/*
 * Suspend-style data operations that submit feedback, an int plus a FeedbackType, or dismiss it,
 * each completing through the given Continuation.
 */
package app.feedback3;

import inv.feature.peldeza.api.domain.model.FeedbackType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeedbackRepository {
    Object submitFeedback(int i, FeedbackType feedbackType, Continuation<? super Unit> continuation);

    Object dismissFeedback(Continuation<? super Unit> continuation);
}
