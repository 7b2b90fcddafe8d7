/*
 * Contract for feedback data: fetchFeedbackOptions takes a Kotlin Continuation, so it is a
 * suspending call yielding PreviewItems for a Place; sendFeedback reports an event for one item.
 */
package app.market.flows;

import inv.feature.sbercmsservice.api.domain.models.Place;
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent;

import java.util.List;

import kotlin.coroutines.Continuation;

import preview2.PreviewItem;

public interface FeedbackRepository {
   void clear();

   Object fetchFeedbackOptions(Place place, Continuation<? super List<PreviewItem>> continuation);

   void sendFeedback(FeedbackEvent feedbackEvent, PreviewItem previewItem);
}
