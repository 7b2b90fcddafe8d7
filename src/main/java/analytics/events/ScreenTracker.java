/*
 * Holds a tracker and a fresh, empty, insertion-ordered String set; unlike the holder classes, it
 * takes no back-click callback.
 */
package analytics.events;

import java.util.LinkedHashSet;

import tracking.AnalyticsTracker;

public final class ScreenTracker {
    public final AnalyticsTracker analytics;
    public final LinkedHashSet<String> sentEvents;

    public ScreenTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
        this.sentEvents = new LinkedHashSet<>();
    }
}
