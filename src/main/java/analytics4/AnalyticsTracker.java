/*
 * Declares the analytics recording contract: named events with zero to three string values,
 * errors, screen views, and a flush call.
 */
package analytics4;

public interface AnalyticsTracker {
    void flush();

    void logError(String name, String value);

    void logEvent(String name);

    void logEventWithParam(String name, String value);

    void logEventWithValue(String name, String value);

    void logFullEvent(String name, String first, String second, String third);

    void logScreen(String name);
}
