/*
 * Marks one preview item as seen during a list update. apply copies each PreviewItem and sets a
 * flag to true when the item's campaign id equals the ContentId's campaign id and its template id
 * equals the creative id. The interactor's settings choose which flag: the read flag under the new
 * preview, the opened flag otherwise. Items that don't match are copied with their own values.
 */
package app.content.loader;

import androidx.annotation.NonNull;

import inv.feature.sbercmsservice.api.domain.models.content.ContentId;
import inv.feature.sbercmsservice.impl.domain.interactor.PromoFeedbackInteractorImpl;

import preview2.PreviewItem;

import java.util.function.UnaryOperator;

public final class PromoFeedbackUpdater implements UnaryOperator<PreviewItem> {

    @NonNull
    public final PromoFeedbackInteractorImpl interactor;

    @NonNull
    public final ContentId contentId;

    public PromoFeedbackUpdater(@NonNull PromoFeedbackInteractorImpl interactor2, @NonNull ContentId contentId2) {
        interactor = interactor2;
        contentId = contentId2;
    }

    @Override
    @NonNull
    public final PreviewItem apply(@NonNull PreviewItem item) {
        // Settings are read on every call, so a change takes effect from the next item. Example:
        // with the new preview on, an item with campaign 7 and template 3, against a contentId of
        // 7 and 3, gets isRead true; the || keeps a flag that is already true.
        return interactor.getSettings().isNewPreview()
                ? item.copy(item.getCampaignId(), item.getTemplateId(), item.getPreview(), item.getDocument(),
                        item.getUtm(), item.getHasDoc(), item.isOpened(),
                        ((item.getCampaignId() == contentId.getCampaignId())
                                        && (item.getTemplateId() == contentId.getCreativeId()))
                                || item.isRead(),
                        item.isLiked(), item.isDisliked(), item.getEndDate())
                : item.copy(item.getCampaignId(), item.getTemplateId(), item.getPreview(), item.getDocument(),
                        item.getUtm(), item.getHasDoc(),
                        ((item.getCampaignId() == contentId.getCampaignId())
                                        && (item.getTemplateId() == contentId.getCreativeId()))
                                || item.isOpened(),
                        item.isRead(), item.isLiked(), item.isDisliked(), item.getEndDate());
    }
}
