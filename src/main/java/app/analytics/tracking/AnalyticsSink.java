package app.analytics.tracking;

import inv.library.analytics.api.domain.AnalyticsEvent;

public interface AnalyticsSink {
    void track(AnalyticsEvent event);
    void flush();

    void trackImmediately(AnalyticsEvent event);
}
