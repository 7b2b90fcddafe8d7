/*
 * Reports user actions on research comments to analytics, choosing on every call between two
 * paths. When the new-analytics toggle is on, events go through logEvent on the injected tracker
 * with only the event parameters; otherwise they go through the inherited sendSimpleEvent with the
 * user-qualification map merged in front. The toggle is read per call, so a switch takes effect on
 * the next event. Most comment events share one parameter shape: event type key, publication id,
 * and a selection id added only for selection comments whose id is non-empty.
 */
package news.analytics;

import app.analytics2.AnalyticsEventTracker;
import tracking.AnalyticsTracker;
import app.info.toggle.InfoFeatureToggles;
import inv.feature.infoservice.research.api.model.presentation.EventType;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import analytics.ResearchCommentAnalytics;
import user.agreements.UserLevelState;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class NewsCommentTracker extends AnalyticsEventTracker implements ResearchCommentAnalytics {

    public final UserLevelState userLevelState;
    public final AnalyticsTracker analyticsTracker;
    public final InfoFeatureToggles infoFeatureToggles;

    public NewsCommentTracker(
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
        // Single-entry map under "Param1" holding whether the user level is qualified; it is
        // rebuilt on each call so it reflects the current state, and it is sent only on the legacy
        // path.
        return MapsKt.mapOf(TuplesKt.to("Param1", Boolean.valueOf(userLevelState.isQualified())));
    }

    @Override
    public final void onAllCommentsShow() {
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            // The new path passes null parameters here, while the legacy path still carries the
            // qualification map.
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News AllComments Show", null);
        } else {
            sendSimpleEvent("News AllComments Show", getUserQualifications());
        }
    }

    @Override
    public final void onAllCommentsError() {
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News AllComments Error", null);
        } else {
            sendSimpleEvent("News AllComments Error", getUserQualifications());
        }
    }

    @Override
    public final void onAllCommentsBackClick() {
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News AllComments Back Click", null);
        } else {
            sendSimpleEvent("News AllComments Back Click", getUserQualifications());
        }
    }

    @Override
    public final void onAllCommentsCommentClick(EventType eventType, String anchorId, String eventId) {
        // A builder map lets the optional SelectionId be added conditionally before build turns it
        // into a read-only map.
        Map params = MapsKt.createMapBuilder();
        EventType eventType1 = eventType;
        // eventType is dereferenced without a null check, so a null type throws
        // NullPointerException before anything is sent.
        params.put("EventType", eventType1.key);
        String anchorId1 = anchorId;
        params.put("PublicationId", anchorId1);
        boolean isSelectionIdEmpty = true;
        // Only selection comments carry a SelectionId; for any other type eventId is ignored even
        // when present. Example: SELECTION_COMMENT with eventId "" adds nothing, since null and
        // empty both leave isSelectionIdEmpty true.
        if (eventType1 == EventType.SELECTION_COMMENT) {
            String eventId1 = eventId;
            if (eventId1 != null && eventId1.length() != 0) {
                isSelectionIdEmpty = false;
            }
            if (!isSelectionIdEmpty) {
                params.put("SelectionId", eventId);
            }
        }
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News AllComments Comment Click", sendParams);
        } else {
            // plus places the event parameters after the qualification map, so on a shared key the
            // event value would win; here the keys differ and both sets are sent.
            sendSimpleEvent("News AllComments Comment Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onCommentBackClick(EventType eventType, String anchorId, String eventId) {
        // Same parameter shape as the all-comments comment click, sent under the comment-screen
        // back event name.
        Map params = MapsKt.createMapBuilder();
        EventType eventType1 = eventType;
        params.put("EventType", eventType1.key);
        String anchorId1 = anchorId;
        params.put("PublicationId", anchorId1);
        boolean isSelectionIdEmpty = true;
        if (eventType1 == EventType.SELECTION_COMMENT) {
            String eventId1 = eventId;
            if (eventId1 != null && eventId1.length() != 0) {
                isSelectionIdEmpty = false;
            }
            if (!isSelectionIdEmpty) {
                params.put("SelectionId", eventId);
            }
        }
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News Comment Back Click", sendParams);
        } else {
            sendSimpleEvent("News Comment Back Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onCommentSelectionButtonClick(String anchorId, String eventId) {
        // Unlike the other parameterised comment events, no EventType is sent and SelectionId is
        // always included, even when eventId is null or empty.
        Map sendParams = MapsKt.mapOf(TuplesKt.to("PublicationId", anchorId), TuplesKt.to("SelectionId", eventId));
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News Comment SelectionButton Click", sendParams);
        } else {
            sendSimpleEvent("News Comment SelectionButton Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onCommentDisclaimerClick(EventType eventType, String anchorId, String eventId) {
        // Same parameter shape as the other comment events, sent for the disclaimer tap.
        Map params = MapsKt.createMapBuilder();
        EventType eventType1 = eventType;
        params.put("EventType", eventType1.key);
        String anchorId1 = anchorId;
        params.put("PublicationId", anchorId1);
        boolean isSelectionIdEmpty = true;
        if (eventType1 == EventType.SELECTION_COMMENT) {
            String eventId1 = eventId;
            if (eventId1 != null && eventId1.length() != 0) {
                isSelectionIdEmpty = false;
            }
            if (!isSelectionIdEmpty) {
                params.put("SelectionId", eventId);
            }
        }
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News Comment Disclaimer Click", sendParams);
        } else {
            sendSimpleEvent("News Comment Disclaimer Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onCommentInstrumentClick(EventType eventType, String isin, String ticker, String anchorId, String eventId) {
        Map params = MapsKt.createMapBuilder();
        EventType eventType1 = eventType;
        params.put("EventType", eventType1.key);
        String isin1 = isin;
        // ISIN is optional and left out when null, while Ticker is always put, null included.
        if (isin1 != null) {
            params.put("ISIN", isin1);
        }
        params.put("Ticker", ticker);
        String anchorId1 = anchorId;
        params.put("PublicationId", anchorId1);
        boolean isSelectionIdEmpty = true;
        if (eventType1 == EventType.SELECTION_COMMENT) {
            String eventId1 = eventId;
            if (eventId1 != null && eventId1.length() != 0) {
                isSelectionIdEmpty = false;
            }
            if (!isSelectionIdEmpty) {
                params.put("SelectionId", eventId);
            }
        }
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News Comment Instrument Click", sendParams);
        } else {
            sendSimpleEvent("News Comment Instrument Click", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }

    @Override
    public final void onCommentShow(EventType eventType, String anchorId, boolean hasInstrument, String eventId) {
        Map params = MapsKt.createMapBuilder();
        EventType eventType1 = eventType;
        params.put("EventType", eventType1.key);
        String anchorId1 = anchorId;
        params.put("PublicationId", anchorId1);
        // HasInstrument is sent as the string "true" or "false", not as a Boolean value.
        params.put("HasInstrument", String.valueOf(hasInstrument));
        boolean isSelectionIdEmpty = true;
        if (eventType1 == EventType.SELECTION_COMMENT) {
            String eventId1 = eventId;
            if (eventId1 != null && eventId1.length() != 0) {
                isSelectionIdEmpty = false;
            }
            if (!isSelectionIdEmpty) {
                params.put("SelectionId", eventId);
            }
        }
        Map sendParams = MapsKt.build(params);
        if (infoFeatureToggles.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsTracker, "News Comment Show", sendParams);
        } else {
            sendSimpleEvent("News Comment Show", MapsKt.plus(getUserQualifications(), sendParams));
        }
    }
}
