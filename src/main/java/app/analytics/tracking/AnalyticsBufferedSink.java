package app.analytics.tracking;

import inv.library.analytics.api.domain.AnalyticsEvent;

public interface AnalyticsBufferedSink extends AnalyticsSink {
    void trackSilently(AnalyticsEvent event);
}
