/*
 * Builds a feedback event for a promo by copying the campaign and template ids from its preview
 * item and its place, stamped with the current time.
 */
package app.feedback4;

import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent;
import preview2.PreviewItem;

import java.time.ZonedDateTime;

public final class FeedbackEventFactory {

    public static FeedbackEvent createEvent(CalsaNor promo, FeedbackEvent.FeedbackType feedbackType) {
        ZonedDateTime now = ZonedDateTime.now();

        PreviewItem content = promo.getPreviewItem();
        return new FeedbackEvent(content.getCampaignId(), content.getTemplateId(), promo.getPlace(), feedbackType, now, null, null);
    }
}
