/*
 * Sends chat screen analytics events through an AnalyticsTracker, with no extra parameters on any
 * event.
 */
package chat.analytics;

import tracking.AnalyticsTracker;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

public final class ChatScreenAnalytics implements ChatScreenEvents {
    public final AnalyticsTracker analytics;

    public ChatScreenAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackScreenShown() {
        AnalyticsLoggerKt.logEvent(analytics, "ChatScreen Show", null);
    }

    @Override
    public void trackCopyVersionShown() {
        AnalyticsLoggerKt.logEvent(analytics, "Chat CopyVersion Show", null);
    }

    @Override
    public void trackScreenShownRaw() {
        // Sends the same event name as trackScreenShown, but straight to the tracker instead of
        // through AnalyticsLoggerKt.logEvent.
        analytics.trackEvent("ChatScreen Show");
    }
}
