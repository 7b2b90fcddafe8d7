/*
 * Turns story-screen callbacks from the EventSink interface into analytics events. Each method
 * packs its arguments into a map of string keys to string values and passes it, with a fixed event
 * name, to AnalyticsLoggerKt.logEvent on the tracker given at construction. Numbers become text
 * through String.valueOf, so campaign 42 on page 3 gives "CampaignId" "42" and "storyPage" "3".
 * The methods share no state besides the tracker and may be called in any order; only two of them
 * add an optional key.
 */
package app.analytics.stories;

import app.events.EventSink;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import tracking.AnalyticsTracker;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class StoryAnalyticsImpl implements EventSink {
    /**
     * Tracker that every event goes through; it is set once in the constructor and never replaced.
     */
    public final AnalyticsTracker analytics;

    public StoryAnalyticsImpl(AnalyticsTracker analyticsTracker) {
        this.analytics = analyticsTracker;
    }

    @Override
    public final void onTextEvent(int campaignId, String place) {
        // Same key set as onNamedEvent, so the two events differ only by their event name.
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("CampaignId", String.valueOf(campaignId)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Preview Click", params);
    }

    @Override
    public final void onTimedEvent(String place, int campaignId, long duration) {
        // Duration is written as its raw long value with no unit conversion, so 1500 becomes
        // "1500".
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("duration", String.valueOf(duration)), TuplesKt.to("CampaignId", String.valueOf(campaignId)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Finished", params);
    }

    @Override
    public final void onCodedEvent(int campaignId, int page, String place) {
        // onCodedEventAlt, onIndexedEvent and onRecordEvent build this same three-key map and
        // differ only in the event name.
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("CampaignId", String.valueOf(campaignId)), TuplesKt.to("storyPage", String.valueOf(page)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Like Click", params);
    }

    @Override
    public final void onCodedEventAlt(int campaignId, int page, String place) {
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("CampaignId", String.valueOf(campaignId)), TuplesKt.to("storyPage", String.valueOf(page)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Dislike Click", params);
    }

    @Override
    public final void onLongEvent(int campaignId, int page, long duration, String place) {
        // The close event carries both the page and the elapsed duration, unlike the finish event,
        // which has no page.
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("duration", String.valueOf(duration)), TuplesKt.to("CampaignId", String.valueOf(campaignId)), TuplesKt.to("storyPage", String.valueOf(page)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Close Click", params);
    }

    @Override
    public final void onCompositeEvent(String place, int campaignId, int page, long duration, String from) {
        // A mutable map is needed because "from" is added afterwards; with from null the event
        // carries four keys, otherwise five.
        Map<String, String> params = MapsKt.mutableMapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("duration", String.valueOf(duration)), TuplesKt.to("CampaignId", String.valueOf(campaignId)), TuplesKt.to("storyPage", String.valueOf(page)));
        if (from != null) {
            Pair<String, String> pair = TuplesKt.to("from", from);
            params.put(pair.getFirst(), pair.getSecond());
        }
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Button Click", params);
    }

    @Override
    public final void onFlaggedEvent(String place, int campaignId, String answerValue, boolean answerType, int page) {
        // The boolean answerType is sent as the text "true" or "false", and answerValue is passed
        // through as given.
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("CampaignId", String.valueOf(campaignId)), TuplesKt.to("storyPage", String.valueOf(page)), TuplesKt.to("AnswerType", String.valueOf(answerType)), TuplesKt.to("AnswerValue", answerValue));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Quiz Click", params);
    }

    @Override
    public final void onIndexedEvent(int campaignId, int page, String place) {
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("CampaignId", String.valueOf(campaignId)), TuplesKt.to("storyPage", String.valueOf(page)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Unlike Click", params);
    }

    @Override
    public final void onFullEvent(String place, int campaignId, String from, String storyType, int page) {
        // As in onCompositeEvent, the fixed keys, here including storyType, are always present,
        // while "from" is added only when it is non-null.
        Map<String, String> params = MapsKt.mutableMapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("CampaignId", String.valueOf(campaignId)), TuplesKt.to("storyPage", String.valueOf(page)), TuplesKt.to("storyType", storyType));
        if (from != null) {
            Pair<String, String> pair = TuplesKt.to("from", from);
            params.put(pair.getFirst(), pair.getSecond());
        }
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Page Show", params);
    }

    @Override
    public final void onNamedEvent(int campaignId, String place) {
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("CampaignId", String.valueOf(campaignId)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Preview Show", params);
    }

    @Override
    public final void onRecordEvent(int campaignId, int page, String place) {
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("storyPlace", place), TuplesKt.to("CampaignId", String.valueOf(campaignId)), TuplesKt.to("storyPage", String.valueOf(page)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, "Story Undislike Click", params);
    }
}
