package app.analytics.forecast2;

import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import tracking.AnalyticsTracker;

import java.util.EnumSet;
import java.util.LinkedHashMap;

public final class ForecastAboutAnalytics implements ForecastAboutTracker {
    public final AnalyticsTracker analytics;

    public ForecastAboutAnalytics(AnalyticsTracker analyticsTracker) {
        this.analytics = analyticsTracker;
    }

    @Override
    public final void trackError(int errorType, String isin, String ticker) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap eventParams = new LinkedHashMap();
        LinkedHashMap nullFlags = new LinkedHashMap();
        if (isin != null) {
            eventParams.put("ISIN", isin);
        } else {
            eventParams.remove("ISIN");
        }
        if (ticker != null) {
            eventParams.put("Ticker", ticker);
        } else {
            eventParams.remove("Ticker");
        }
        String errorTypeStr = String.valueOf(errorType);
        if (errorTypeStr != null) {
            eventParams.put("ErrorType", errorTypeStr);
        } else {
            eventParams.remove("ErrorType");
        }
        AnalyticsEvent event = new AnalyticsEvent("Forecast About Error", flags, eventParams, nullFlags);
        this.analytics.track(event);
    }

    @Override
    public final void trackShow() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Forecast About Show", null);
    }

    @Override
    public final void trackBackClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Forecast About Back Click", null);
    }
}
