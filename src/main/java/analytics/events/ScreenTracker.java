package analytics.events;

import java.util.LinkedHashSet;

import tracking.AnalyticsTracker;

public final class ScreenTracker {
    public final AnalyticsTracker analytics;
    public final LinkedHashSet pendingEvents;

    public ScreenTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
        // The pending set starts empty and keeps events in insertion order.
        this.pendingEvents = new LinkedHashSet();
    }
}
