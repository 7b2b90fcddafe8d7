/*
 * Takes feedback events tied to a preview item, with separate submit and retry paths, plus a clear
 * call that takes no arguments.
 */
package app.contentapi;

import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent;

import preview2.PreviewItem;

public interface FeedbackSink {

    void submitFeedback(FeedbackEvent event, PreviewItem item);

    void retryFeedback(FeedbackEvent event, PreviewItem item);

    void clear();
}
