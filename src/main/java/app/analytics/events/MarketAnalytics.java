package app.analytics.events;

import ru.melrano.sberinvestor.market.doman.analytics.MarketAnalyticsTab;

/**
 * onNoClientScreenStart opens the event that onNoClientTabShow closes, so call it first.
 */
public interface MarketAnalytics {
    void onTabShow(MarketAnalyticsTab instrumentTypeTag, String from);

    void onNoClientTabShow(MarketAnalyticsTab instrumentTypeTag, String from);

    void onNoClientScreenStart();

    /** A market list screen was shown; screenParam qualifies it, or is null. */
    void trackScreen(String screenName, String screenParam);
}
