/*
 * Contract for analytics switches: boolean checks decide whether events, crashes and sensitive
 * events are sent, and string lookups return a configured value for a destination or for a key.
 */
package app.analytics7;

public interface AnalyticsFlags {
    boolean isAppMetricaEventEnabled();

    boolean isFirebaseEventEnabled();

    String getAppMetricaValue(String value);

    String getClickStreamValue(String value);

    String getOption(String key);

    boolean isClickStreamEventEnabled();

    boolean isCrashSendEnabled();

    boolean isNetworkGatewayWithDelayEnabled();

    boolean isSensitiveEventsEnabled();
}
