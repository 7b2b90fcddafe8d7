/*
 * Turns menu listener callbacks into analytics events sent with a null parameter map. The show
 * callbacks pass a menu prefix, the key and " Show" to ModelMapper.concatThree, and the click
 * callback picks one of the same two prefixes by isShortText and appends " Click".
 */
package app.portfolio.analytics2;

import app.hash.ModelMapper;
import app.portfolio.analytics.TextAnalyticsListener;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import tracking.AnalyticsTracker;

public final class PortfolioMenuAnalytics implements TextAnalyticsListener {
    public final AnalyticsTracker analytics;

    public PortfolioMenuAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void onTextClicked(String key) {
        String event = ModelMapper.concatThree("PortfolioAllMenu ", key, " Show");
        AnalyticsLoggerKt.logEvent(analytics, event, null);
    }

    @Override
    public final void onSubtitleChanged(String key) {
        String event = ModelMapper.concatThree("PortfolioAccCardMenu ", key, " Show");
        AnalyticsLoggerKt.logEvent(analytics, event, null);
    }

    @Override
    public final void onLinkClicked(String key, boolean isShortText) {
        // Example: key "Buy" with isShortText true yields "PortfolioAllMenu Buy Click", and with
        // false yields "PortfolioAccCardMenu Buy Click".
        String event = (isShortText ? "PortfolioAllMenu" : "PortfolioAccCardMenu") + " " + key + " Click";
        AnalyticsLoggerKt.logEvent(analytics, event, null);
    }
}
