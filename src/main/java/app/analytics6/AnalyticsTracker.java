/*
 * Declares the calls for recording user actions, errors, categorized events and screen views.
 */
package app.analytics6;

public interface AnalyticsTracker {

    void trackAction(String ad, String button);

    void trackError(String source, String error);

    void trackEvent(String category, String name, String button, String websiteItem, String order);

    void trackScreen(String screenName);

}
