/*
 * Reports daily-review screen events, choosing per call between the new logEvent path, which sends
 * only the event parameters, and the inherited sendSimpleEvent path, which merges the
 * user-qualification map in front. Every event carries the review type key under ReviewType and
 * the publication id; only the show event adds optional indicator flags. The new-analytics toggle
 * is checked on each call, so switching it affects the next event.
 */
package news.analytics;

import app.analytics2.AnalyticsEventTracker;
import tracking.AnalyticsTracker;
import app.info.toggle.InfoFeatureToggles;
import inv.feature.infoservice.research.api.model.presentation.EventType;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import analytics.ResearchAnalytics;
import user.agreements.UserLevelState;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class NewsDailyReviewTracker extends AnalyticsEventTracker implements ResearchAnalytics {

    public final UserLevelState userLevelState;
    public final AnalyticsTracker analyticsTracker;
    public final InfoFeatureToggles infoFeatureToggles;

    public NewsDailyReviewTracker(
            UserLevelState userLevelState,
            AnalyticsTracker analyticsTracker,
            InfoFeatureToggles infoFeatureToggles
    ) {
        super();
        this.userLevelState = userLevelState;
        this.analyticsTracker = analyticsTracker;
        this.infoFeatureToggles = infoFeatureToggles;
    }

    @Override
    public final Map<String, Object> getUserQualifications() {
        // Qualification flag under "Param1", recomputed per call and merged only into legacy
        // events.
        return MapsKt.mapOf(TuplesKt.to("Param1", Boolean.valueOf(userLevelState.isQualified())));
    }

    @Override
    public final void onDailyReviewShow(EventType type, String publicationId, Boolean viewedSettings, Boolean viewedInstruments) {
        Map params = MapsKt.createMapBuilder();
        // type is dereferenced without a null check, so a null type throws here before anything is
        // sent.
        params.put("ReviewType", type.key);
        params.put("PublicationId", publicationId);
        // Null flags are left out rather than sent as false; e.g. viewedSettings TRUE and
        // viewedInstruments null send only HasMarketIndicators "true".
        if (viewedSettings != null) {
            params.put("HasMarketIndicators", String.valueOf(viewedSettings.booleanValue()));
        }
        if (viewedInstruments != null) {
            params.put("HasForecastIndicators", String.valueOf(viewedInstruments.booleanValue()));
        }
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News DailyReview Show", sendParams);
        } else {
            // plus puts the event parameters last, so they would override a qualification entry
            // sharing the same key.
            sendSimpleEvent("News DailyReview Show", MapsKt.plus(getUserQualifications(), sendParams));
        }

    }

    @Override
    public final void onDailyReviewDisclaimerClick(EventType type, String publicationId) {
        // This and the four handlers below send the same two parameters and differ only in event
        // name.
        Map params = MapsKt.createMapBuilder();
        params.put("ReviewType", type.key);
        params.put("PublicationId", publicationId);
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News DailyReview Disclaimer Click", sendParams);
        } else {
            sendSimpleEvent("News DailyReview Disclaimer Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onDailyReviewAllClick(EventType type, String publicationId) {
        Map params = MapsKt.createMapBuilder();
        params.put("ReviewType", type.key);
        params.put("PublicationId", publicationId);
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News DailyReview AllDailyReviews Click", sendParams);
        } else {
            sendSimpleEvent("News DailyReview AllDailyReviews Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onDailyReviewRead(EventType type, String publicationId) {
        Map params = MapsKt.createMapBuilder();
        params.put("ReviewType", type.key);
        params.put("PublicationId", publicationId);
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News DailyReview Read", sendParams);
        } else {
            sendSimpleEvent("News DailyReview Read", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onDailyReviewBackClick(EventType type, String publicationId) {
        Map params = MapsKt.createMapBuilder();
        params.put("ReviewType", type.key);
        params.put("PublicationId", publicationId);
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News DailyReview Back Click", sendParams);
        } else {
            sendSimpleEvent("News DailyReview Back Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onDailyReviewReviewClick(EventType type, String publicationId) {
        Map params = MapsKt.createMapBuilder();
        params.put("ReviewType", type.key);
        params.put("PublicationId", publicationId);
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News DailyReview Review Click", sendParams);
        } else {
            sendSimpleEvent("News DailyReview Review Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }
}
