/*
 * Back-click callback that reports a fixed event through AnalyticsLoggerKt.logEvent on the
 * injected tracker.
 */
package analytics.events;

import java.util.LinkedHashSet;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import tracking.AnalyticsTracker;

public final class VelnoTroErrorBackHandler implements BackClickListener {
    public final AnalyticsTracker analytics;
    public final LinkedHashSet pendingEvents;

    public VelnoTroErrorBackHandler(AnalyticsTracker analytics) {
        this.analytics = analytics;
        this.pendingEvents = new LinkedHashSet();
    }

    @Override // analytics.events.BackClickListener
    public final void onBackClick() {
        // Every click sends the same literal event name, and the third argument is always null
        // here.
        AnalyticsLoggerKt.logEvent(this.analytics, "VelnoTro Error Back Click", null);
    }
}
