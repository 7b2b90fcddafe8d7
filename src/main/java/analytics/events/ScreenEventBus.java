package analytics.events;

import java.util.LinkedHashSet;

import analyticsclient.AnalyticsClient;

public final class ScreenEventBus {
    public final AnalyticsClient analytics;
    public final BackClickListener backClickListener;
    public final LinkedHashSet pendingEvents;

    public ScreenEventBus(AnalyticsClient analytics, BackClickListener backClickListener) {
        this.analytics = analytics;
        this.backClickListener = backClickListener;
        // Starts empty. The LinkedHashSet keeps insertion order and ignores events that are
        // already present.
        this.pendingEvents = new LinkedHashSet();
    }
}
