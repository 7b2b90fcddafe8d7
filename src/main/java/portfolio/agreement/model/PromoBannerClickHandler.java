/*
 * Handles promo banner cell actions by action id and ignores any other id. CLOSE, SHOW and CLICK
 * each read the delegate's current promo and stop when it is null, except that CLOSE clears the
 * banner section first. CLOSE tracks the close, submits CLOSE feedback and tells the holder to
 * close the banner. SHOW tracks impressions and records the selected banner. CLICK tracks the
 * click, may submit STARTED feedback and opens the promo's place in the fragment.
 */
package portfolio.agreement.model;

import androidx.activity.t_2;

import app.cells.BindableItem;
import app.cells.events.CellActionListener;
import app.cells.events.CellEventArgs;
import app.feedback4.FeedbackEventFactory;
import app.feedback4.CalsaNor;
import app.home.content.Link;
import preview2.PreviewItem;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.portfolio.promo.presentation.delegate.PromoBannerFragmentDelegate;
import inv.feature.portfolio.promo.presentation.delegate.PromoBannerViewModel;
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent;
import inv.feature.sbercmsservice.api.domain.models.preview.Preview;

import kotlin.TuplesKt;

public final class PromoBannerClickHandler implements CellActionListener {
    public final PromoBannerFragmentDelegate delegate;
    public final BaseScopeFragment fragment;

    public PromoBannerClickHandler(PromoBannerFragmentDelegate delegate, BaseScopeFragment fragment) {
        this.delegate = delegate;
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BindableItem it, String actionId, CellEventArgs data) {
        Preview preview;
        // The hashCode switch picks a branch quickly, and the equals check inside each case drops
        // any other id that shares the same hash.
        switch (actionId.hashCode()) {
            case 64218584:
                if (!actionId.equals("CLOSE")) {
                    return;
                }
                // The section is cleared before the null check, so a CLOSE with no current promo
                // still empties it.
                delegate.bannerSection.clear();
                CalsaNor promo = delegate.currentPromo;
                if (promo != null) {
                    PromoBannerViewModel viewModel = delegate.getViewModel();
                    viewModel.getClass();
                    String place = promo.getPlace().getValue();
                    PreviewItem item = promo.getPreviewItem();
                    viewModel.analytics.trackBannerClosed(item.getCampaignId(), place);
                    FeedbackEvent event = FeedbackEventFactory.createEvent(promo, FeedbackEvent.FeedbackType.CLOSE);
                    viewModel.repository.submitFeedback(event, item);
                    // The holder is told to close only after analytics and feedback have been
                    // sent.
                    delegate.getCalsaNorHolder().closeBanner(promo);
                    return;
                }
                return;
            case 2544381:
                if (!actionId.equals("SHOW")) {
                    return;
                }
                CalsaNor promo2 = delegate.currentPromo;
                if (promo2 != null) {
                    // With the feature enabled, a SHOW counts only for the page at the holder's
                    // current position; with it disabled, every SHOW tracks an impression and
                    // nothing is selected.
                    if (delegate.isFeatureEnabled()) {
                        // visible is set before the page checks, so it stays true even when the
                        // checks below return early.
                        delegate.visible = true;
                        Integer index = delegate.pageIndex;
                        // Without a page index there is no tracking and no selection.
                        if (index == null) {
                            return;
                        }
                        index.intValue();
                        // Queried before the position check; when it returns true,
                        // trackBannerShown is skipped below, but the selection is still recorded.
                        boolean isBannerShown = delegate.getCalsaNorHolder().isAdjacentSameBanner(promo2, index);
                        int currentIndex = delegate.getCalsaNorHolder().getCurrentPosition();
                        // A SHOW from another page is dropped; for example, index 2 while the
                        // current position is 1 returns here with nothing tracked.
                        if (index.intValue() != currentIndex) {
                            return;
                        }
                        if (!isBannerShown) {
                            delegate.getViewModel().trackBannerShown(promo2);
                        }
                        PreviewItem previewItem = promo2.getPreviewItem();
                        // Stores the page index paired with the banner's campaign and template ids
                        // as the selected banner.
                        delegate.getCalsaNorHolder().setSelectedBanner(TuplesKt.to(index, new CalsaNorIds(previewItem.getCampaignId(), previewItem.getTemplateId())));
                        return;
                    }
                    delegate.getViewModel().trackBannerShown(promo2);
                    return;
                }
                return;
            case 64212328:
                if (!actionId.equals("CLICK")) {
                    return;
                }
                CalsaNor promo3 = delegate.currentPromo;
                if (promo3 != null) {
                    PromoBannerViewModel viewModel2 = delegate.getViewModel();
                    viewModel2.getClass();
                    PreviewItem previewItem2 = promo3.getPreviewItem();
                    String str2 = null;
                    // The link text stays null when either the preview or its link is missing, and
                    // the click is then tracked with null.
                    if (previewItem2.getPreview() != null) {
                        preview = previewItem2.getPreview();
                    } else {
                        preview = null;
                    }
                    Link link = preview != null ? preview.link : null;
                    String place = promo3.getPlace().getValue();
                    if (link != null) {
                        str2 = link.getLink();
                    }
                    viewModel2.analytics.trackBannerClick(place, previewItem2.getCampaignId(), str2);
                    // Feedback is submitted only when t_2.isPromoPreview returns false for the
                    // item.
                    if (!t_2.isPromoPreview(previewItem2)) {
                        FeedbackEvent event2 = FeedbackEventFactory.createEvent(promo3, FeedbackEvent.FeedbackType.STARTED);
                        viewModel2.repository.submitFeedback(event2, previewItem2);
                    }
                    // The place opens after tracking and any feedback, whatever the result of the
                    // preview check.
                    delegate.cmsPlaceHandler.openPlace(promo3, fragment);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
