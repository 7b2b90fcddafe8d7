/*
 * Contract for the three chat screen analytics calls that ChatScreenAnalytics implements.
 */
package chat.analytics;

public interface ChatScreenEvents {
    void trackScreenShown();

    void trackCopyVersionShown();

    void trackScreenShownRaw();
}
