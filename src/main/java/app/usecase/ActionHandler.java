/*
 * Handles one promotion feedback model as a Kotlin suspending call that completes with Unit.
 */
package app.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.promotions.model.PromotionFeedbackModel;

public interface ActionHandler {

    Object handle(PromotionFeedbackModel feedback, Continuation<? super Unit> continuation);
}
