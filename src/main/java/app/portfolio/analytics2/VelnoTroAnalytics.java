/*
 * Sends the VelnoTro portfolio card events to AnalyticsTracker. The show event is deduplicated per
 * instance through shownEvents, so it is logged at most once in the object's lifetime, with the
 * sign and showSwipe values of that first call. The card click, swipe and all-button callbacks log
 * on every call, with no parameters.
 */
package app.portfolio.analytics2;

import app.portfolio.analytics.FilterAnalyticsListener;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.LinkedHashSet;

import kotlin.Pair;
import kotlin.TuplesKt;

import tracking.AnalyticsTracker;

/**
 * Realization of FilterAnalyticsListener, that sends corp actions events in analytics provider.
 *
 */
public final class VelnoTroAnalytics implements FilterAnalyticsListener {

    //...................................................................................................
    //
    // Fields
    //
    //...................................................................................................

    public final AnalyticsTracker analytics;
    /**
     * Holds the names of events that have already been logged, in insertion order. Nothing in this
     * class removes entries.
     */
    public final LinkedHashSet<String> shownEvents;

    //...................................................................................................
    //
    // Constructor
    //
    //...................................................................................................

    public VelnoTroAnalytics(final AnalyticsTracker analytics) {
        this.analytics = analytics;
        this.shownEvents = new LinkedHashSet<>();
    }

    //...................................................................................................
    //
    // FilterAnalyticsListener methods
    //
    //...................................................................................................

    @Override
    public void onToggleChanged(final boolean sign, final boolean showSwipe) {
        // add returns false when the name is already present, so a later call with different flags
        // logs nothing.
        if (shownEvents.add("Portfolio VelnoTro Show")) {
            // Both flags are sent as the text true or false.
            Pair[] params = {
                    TuplesKt.to("sign", String.valueOf(sign)),
                    TuplesKt.to("showSwipe", String.valueOf(showSwipe))
            };
            AnalyticsLoggerKt.logEventPairs(analytics, "Portfolio VelnoTro Show", params);
        }
    }

    @Override
    public void onOpened() {
        // Unlike the show event, this is logged on every call, with no parameters.
        AnalyticsLoggerKt.logEvent(analytics, "Portfolio VelnoTro ActionCard Click", null);
    }

    @Override
    public void onClosed() {
        AnalyticsLoggerKt.logEvent(analytics, "Portfolio VelnoTro CardSwipe Click", null);
    }

    @Override
    public void onCancelled() {
        AnalyticsLoggerKt.logEvent(analytics, "Portfolio VelnoTro AllButton Click", null);
    }
}
