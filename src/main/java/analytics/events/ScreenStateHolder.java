package analytics.events;

import java.util.LinkedHashSet;

import analyticsclient.AnalyticsClient;

public final class ScreenStateHolder {
    public final AnalyticsClient analytics;
    public final BackClickListener backClickListener;
    public final LinkedHashSet pendingEvents;

    public ScreenStateHolder(AnalyticsClient analytics, BackClickListener backClickListener) {
        this.analytics = analytics;
        this.backClickListener = backClickListener;
        // Starts empty and keeps events in insertion order; an event already present is stored
        // once.
        this.pendingEvents = new LinkedHashSet();
    }
}
