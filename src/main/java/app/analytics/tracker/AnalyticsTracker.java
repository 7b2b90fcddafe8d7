/*
 * Declares what an analytics backend must handle: app lifecycle callbacks, setters for campaign,
 * user id and screen name, flush and clear, and the tracking calls. Most tracking calls share a
 * timestamp, category, action and label shape, while purchase and value calls take an amount and
 * no timestamp.
 */
package app.analytics.tracker;

public interface AnalyticsTracker {

    void onLaunch();

    void onPause();

    void onResume();

    void onSessionEnd();

    void onStop();

    void setCampaign(String campaign);

    void setUserId(String id);

    void setScreenName(String name);

    void flush();

    void clear();

    void trackAction(long time, String category, String action, String label);

    void trackError(long time, String category, String action, String label);

    void trackEvent(long time, String category, String action, String label);

    void trackLogin(long time, String category, String action, String label);

    void trackPurchase(String id, String brand, String category, String variant, long value);

    void trackSearch(long time, String category, String action, String label);

    void trackTiming(long time, String category, String action, String label);

    void trackValue(String category, long value, String currency);

    void trackScreen(long time, String category, String action, String label);


}
