/*
 * Declares one contract for analytics output: free-text messages at debug, info, warning and error
 * levels, named events, metrics and user properties, and structured tracking of purchases, shares,
 * conversions, banners, funnel steps, sessions, navigation, screens, retention and toggles.
 */
package app.analytics9;

public interface AnalyticsLogger {
    void logError(String message);
    void logEventWithParams(String eventName, String key, String value);
    void logWarning(String message);
    void setUserProperty(String name, String value);
    void logMetric(String name, String value);
    void logInfo(String message);
    /**
     * Every parameter in this contract is a String, so callers format the price themselves and
     * pass the currency separately.
     */
    void trackPurchase(String id, String price, String currency);
    void trackShare(String type, String id, String destination);
    void trackConversion(String id, String source, String campaign, String medium);
    void logBanner(String bannerId, String action, String position, String campaign);
    void trackFunnelStep(String funnelId, String step, String userId, String source);
    void logEvent(String name, String value);
    void logSession(String sessionId, String userId, String deviceInfo);
    void logDebug(String message);
    void logAction(String action, String target, String value);
    void logNavigation(String from, String to, String method);
    void logScreen(String screenName);
    void trackRetention(String userId, String cohort, String day, String source);
    void logToggle(String toggleName);
}
