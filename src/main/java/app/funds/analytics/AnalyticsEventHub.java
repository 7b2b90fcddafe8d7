package app.funds.analytics;

import java.util.LinkedHashSet;

import tracking.AnalyticsTracker;

public final class AnalyticsEventHub {
    public final AnalyticsTracker eventSink;
    /**
     * Keeps insertion order and holds each pending element at most once.
     */
    public final LinkedHashSet pendingEvents;

    public AnalyticsEventHub(AnalyticsTracker analyticsTracker) {
        this.eventSink = analyticsTracker;
        this.pendingEvents = new LinkedHashSet();
    }
}
