/*
 * Declares the suspending storage contract for feedback, with operations to clear stored items,
 * read them as a list and submit a list, each completing through a Kotlin continuation.
 */
package app.feedback.store;

import inv.feature.tutorials.feedback.impl.data.model.FeedbackItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeedbackDataSource {
    Object clearFeedback(Continuation<? super Unit> continuation);

    Object getFeedbackItems(Continuation<? super List<FeedbackItem>> continuation);

    Object submitFeedback(List<FeedbackItem> list, Continuation<? super Unit> continuation);
}
