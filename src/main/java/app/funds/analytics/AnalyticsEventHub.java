/*
 * Pairs the given AnalyticsTracker with an empty LinkedHashSet, loggedEvents, which keeps entries
 * in the order they are added and ignores duplicates.
 */
package app.funds.analytics;

import java.util.LinkedHashSet;

import tracking.AnalyticsTracker;

public final class AnalyticsEventHub {
    public final AnalyticsTracker tracker;
    public final LinkedHashSet loggedEvents;

    public AnalyticsEventHub(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
        this.loggedEvents = new LinkedHashSet();
    }
}
