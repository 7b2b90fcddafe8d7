/*
 * Pairs a tracker and a back-click callback with a fresh, empty, insertion-ordered String set in
 * which a repeated string is stored only once.
 */
package analytics.events;

import java.util.LinkedHashSet;

import tracking.AnalyticsTracker;

public final class ScreenStateHolder {
    public final AnalyticsTracker analytics;
    public final BackClickListener backClickListener;
    public final LinkedHashSet<String> sentEvents;

    public ScreenStateHolder(AnalyticsTracker analytics, BackClickListener backClickListener) {
        this.analytics = analytics;
        this.backClickListener = backClickListener;
        this.sentEvents = new LinkedHashSet<>();
    }
}
