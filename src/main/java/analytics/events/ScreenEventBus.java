/*
 * Bundles a tracker and a back-click callback with an empty LinkedHashSet of strings, which keeps
 * first-insertion order and ignores duplicate adds.
 */
package analytics.events;

import java.util.LinkedHashSet;

import tracking.AnalyticsTracker;

public final class ScreenEventBus {
    public final AnalyticsTracker analytics;
    public final BackClickListener backClickListener;
    public final LinkedHashSet<String> sentEvents;

    public ScreenEventBus(AnalyticsTracker analytics, BackClickListener backClickListener) {
        this.analytics = analytics;
        this.backClickListener = backClickListener;
        this.sentEvents = new LinkedHashSet<>();
    }
}
