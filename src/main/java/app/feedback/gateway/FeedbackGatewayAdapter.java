/*
 * Implements FeedbackRepository by passing each call and its continuation straight to a
 * FeedbackDelegate, following the Kotlin suspend-function convention. If the delegate suspends,
 * its COROUTINE_SUSPENDED marker is returned so the caller suspends too. If the delegate finishes
 * at once, its result is dropped and Unit is returned.
 */
package app.feedback.gateway;

import app.feedback3.FeedbackDelegate;
import app.feedback3.FeedbackRepository;

import inv.feature.peldeza.api.domain.model.FeedbackType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FeedbackGatewayAdapter implements FeedbackRepository {

    public final FeedbackDelegate delegate;

    public FeedbackGatewayAdapter(FeedbackDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object submitFeedback(int rating, FeedbackType type, Continuation<? super Unit> continuation) {
        Object result = delegate.submitFeedback(rating, type, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public final Object dismissFeedback(Continuation<? super Unit> continuation) {
        Object result = delegate.dismissFeedback(continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
