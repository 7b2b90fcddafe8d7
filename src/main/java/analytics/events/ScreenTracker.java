package analytics.events;

import java.util.LinkedHashSet;

import analyticsclient.AnalyticsClient;

public final class ScreenTracker {
    public final AnalyticsClient analytics;
    public final LinkedHashSet pendingEvents;

    public ScreenTracker(AnalyticsClient analytics) {
        this.analytics = analytics;
        // The pending set starts empty and keeps events in insertion order.
        this.pendingEvents = new LinkedHashSet();
    }
}
