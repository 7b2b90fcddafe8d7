/*
 * Groups a tracker, a back-click callback and an initially empty insertion-ordered set. The set is
 * a raw LinkedHashSet, so nothing checks the type of the elements added to it.
 */
package analytics.events;

import java.util.LinkedHashSet;

import tracking.AnalyticsTracker;

public final class ScreenAnalyticsHolder {
    public final AnalyticsTracker analytics;
    public final BackClickListener backClickListener;
    public final LinkedHashSet pendingEvents;

    public ScreenAnalyticsHolder(AnalyticsTracker analytics, BackClickListener backClickListener) {
        this.analytics = analytics;
        this.backClickListener = backClickListener;
        this.pendingEvents = new LinkedHashSet();
    }
}
