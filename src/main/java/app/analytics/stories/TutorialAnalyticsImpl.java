/*
 * Sends tutorial and onboarding interactions to an analytics tracker, choosing every event name
 * and key set by whether the Place is ONBOARDING. Onboarding events use "Onboarding_" keys and
 * carry no type. Every other place, null included because the check is a reference comparison,
 * gets "Tutorial_" keys plus a "Tutorial_Type". Each method builds its map and calls
 * AnalyticsLoggerKt.logEvent once; only trackPageShow reads or writes the shared cache, using it
 * to report each type, campaign and page combination once.
 */
package app.analytics.stories;

import cachesink.ActionSink;
import inv.feature.sbercmsservice.api.domain.models.Place;
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import tracking.AnalyticsTracker;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TutorialAnalyticsImpl implements TutorialAnalytics {
    /**
     * Destination of every logged event.
     */
    public final AnalyticsTracker analytics;
    /**
     * Holds one entry per page already reported by trackPageShow; the other methods never touch
     * it, so clicks are logged every time.
     */
    public final ActionSink<String> cache;

    public TutorialAnalyticsImpl(ActionSink<String> actionSink, AnalyticsTracker analyticsTracker) {
        this.cache = actionSink;
        this.analytics = analyticsTracker;
    }

    @Override
    public final void trackShareClick(Place place, long campaignId, int page) {
        TutorialAnalyticsType tutorialAnalyticsType = TutorialAnalyticsType.SLIDER;
        Place onboarding = Place.ONBOARDING;
        String eventName = place == onboarding ? "Onboarding Share Click" : "Tutorial Share Click";
        // The tutorial branch writes the literal "Stories" as the type because this method
        // receives no type argument.
        Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Onboarding_Page", String.valueOf(page))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Tutorial_Page", String.valueOf(page)), TuplesKt.to("Tutorial_Type", "Stories"));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, eventName, params);
    }

    @Override
    public final void trackUnlikeClick(Place place, TutorialAnalyticsType type, long campaignId, int page) {
        Place onboarding = Place.ONBOARDING;
        String eventName = place == onboarding ? "Onboarding Unlike Click" : "Tutorial Unlike Click";
        // type is read only in the tutorial branch, so its value matters only when place is not
        // ONBOARDING.
        Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Onboarding_Page", String.valueOf(page))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Tutorial_Page", String.valueOf(page)), TuplesKt.to("Tutorial_Type", type.analyticsName));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, eventName, params);
    }

    @Override
    public final void trackButtonClick(Place place, TutorialAnalyticsType type, long campaignId, int page, String buttonName, long duration) {
        Place onboarding = Place.ONBOARDING;
        String eventName = place == onboarding ? "Onboarding Button Click" : "Tutorial Button Click";
        // Both branches add the button name and the raw duration; only the tutorial branch adds
        // the type, giving four keys for onboarding and five otherwise.
        Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Onboarding_Page", String.valueOf(page)), TuplesKt.to("Onboarding_Button_Name", buttonName), TuplesKt.to("Duration", String.valueOf(duration))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Tutorial_Page", String.valueOf(page)), TuplesKt.to("Tutorial_Type", type.analyticsName), TuplesKt.to("Tutorial_Button_Name", buttonName), TuplesKt.to("Duration", String.valueOf(duration)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, eventName, params);
    }

    @Override
    public final void trackFinished(Place place, long campaignId, long duration) {
        TutorialAnalyticsType tutorialAnalyticsType = TutorialAnalyticsType.SLIDER;
        Place onboarding = Place.ONBOARDING;
        String eventName = place == onboarding ? "Onboarding Finished" : "Tutorial Finished";
        // No page is sent for a finish, and the tutorial branch again uses the literal "Stories"
        // as the type.
        Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Duration", String.valueOf(duration))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Type", "Stories"), TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Duration", String.valueOf(duration)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, eventName, params);
    }

    // Each page of a campaign is reported only the first time it is shown.
    @Override
    public final void trackPageShow(Place place, TutorialAnalyticsType type, long campaignId, int page) {
        // The cache key joins the type name, campaign and page with underscores, so type name "A",
        // campaign 7 and page 2 give "A_7_2". The place is not part of the key, so a page already
        // shown under one place is not reported again under another place with the same type.
        String key = type.analyticsName + "_" + campaignId + "_" + page;
        ActionSink<String> shownPages = this.cache;
        // Any non-null stored value counts as already shown. The marker is stored before logging,
        // so a second call with the same key skips both the store and the log.
        if (shownPages.getValue(Object.class, key) == null) {
            shownPages.put(key, PAGE_SHOWN_MARKER);
            Place onboarding = Place.ONBOARDING;
            String eventName = place == onboarding ? "Onboarding Page Show" : "Tutorial Page Show";
            // The key choice matches trackLikeClick: campaign and page for onboarding, plus the
            // type for tutorials.
            Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Onboarding_Page", String.valueOf(page))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Tutorial_Page", String.valueOf(page)), TuplesKt.to("Tutorial_Type", type.analyticsName));
            AnalyticsTracker analytics = this.analytics;
            AnalyticsLoggerKt.logEvent(analytics, eventName, params);
        }
    }

    @Override
    public final void trackLikeClick(Place place, TutorialAnalyticsType type, long campaignId, int page) {
        Place onboarding = Place.ONBOARDING;
        String eventName = place == onboarding ? "Onboarding Like Click" : "Tutorial Like Click";
        Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Onboarding_Page", String.valueOf(page))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Tutorial_Page", String.valueOf(page)), TuplesKt.to("Tutorial_Type", type.analyticsName));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, eventName, params);
    }

    @Override
    public final void trackUndislikeClick(Place place, TutorialAnalyticsType type, long campaignId, int page) {
        Place onboarding = Place.ONBOARDING;
        // Event names spell "UndisLike" here and "DisLike" in trackDislikeClick with a capital L,
        // unlike the story events.
        String eventName = place == onboarding ? "Onboarding UndisLike Click" : "Tutorial UndisLike Click";
        Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Onboarding_Page", String.valueOf(page))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Tutorial_Page", String.valueOf(page)), TuplesKt.to("Tutorial_Type", type.analyticsName));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, eventName, params);
    }

    @Override
    public final void trackDislikeClick(Place place, TutorialAnalyticsType type, long campaignId, int page) {
        Place onboarding = Place.ONBOARDING;
        String eventName = place == onboarding ? "Onboarding DisLike Click" : "Tutorial DisLike Click";
        Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Onboarding_Page", String.valueOf(page))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Tutorial_Page", String.valueOf(page)), TuplesKt.to("Tutorial_Type", type.analyticsName));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, eventName, params);
    }

    @Override
    public final void trackCloseClick(Place place, TutorialAnalyticsType type, long campaignId, int page, long duration) {
        Place onboarding = Place.ONBOARDING;
        String eventName = place == onboarding ? "Onboarding Close Click" : "Tutorial Close Click";
        // Close events carry the raw duration in both branches, next to campaign and page.
        Map<String, String> params = place == onboarding ? MapsKt.mapOf(TuplesKt.to("Onboarding_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Onboarding_Page", String.valueOf(page)), TuplesKt.to("Duration", String.valueOf(duration))) : MapsKt.mapOf(TuplesKt.to("Tutorial_Campaign_Id", String.valueOf(campaignId)), TuplesKt.to("Tutorial_Page", String.valueOf(page)), TuplesKt.to("Tutorial_Type", type.analyticsName), TuplesKt.to("Duration", String.valueOf(duration)));
        AnalyticsTracker analytics = this.analytics;
        AnalyticsLoggerKt.logEvent(analytics, eventName, params);
    }

    /**
     * Sentinel value stored in the cache; only its presence matters, and its identity and content
     * are never read.
     */
    public static final Object PAGE_SHOWN_MARKER = new Object();
}
