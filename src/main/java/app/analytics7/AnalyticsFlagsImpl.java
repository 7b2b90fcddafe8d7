/*
 * Answers each analytics switch by building a FeatureFlag under the Platform.Analytics group and
 * handing it to the TextResolver, so every result comes from the resolver at call time and nothing
 * is stored here. The boolean checks go through accept with true as the second argument. The two
 * value lookups go through replaceWith with the group name and the caller's string, and getOption
 * passes the group and the key to combine.
 */
package app.analytics7;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class AnalyticsFlagsImpl implements AnalyticsFlags {

    /**
     * The only state; every method reads through it, so the flags change as soon as the resolver's
     * answers change.
     */
    public final TextResolver provider;

    public AnalyticsFlagsImpl(TextResolver provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isSensitiveEventsEnabled() {
        FeatureFlag flag = new FeatureFlag("sensitiveEventsEnabled", false, "2.6", "Platform.Analytics", null);
        return provider.accept(flag, true);
    }

    @Override
    public final String getClickStreamValue(String value) {
        // Uses the same sendEventToClickStream key as isClickStreamEventEnabled; renaming it in
        // one place and not the other splits the switch from its value.
        FeatureFlag flag = new FeatureFlag("sendEventToClickStream", false, "1.28", "Platform.Analytics", null);
        return provider.replaceWith("Platform.Analytics", flag, value);
    }

    @Override
    public final boolean isCrashSendEnabled() {
        // The only flag here whose second FeatureFlag argument is true; every other flag passes
        // false.
        FeatureFlag flag = new FeatureFlag("sendCrashToClickStream", true, "2.3", "Platform.Analytics", null);
        return provider.accept(flag, true);
    }

    @Override
    public final boolean isFirebaseEventEnabled() {
        FeatureFlag flag = new FeatureFlag("sendEventToFirebase", false, "2.2", "Platform.Analytics", null);
        return provider.accept(flag, true);
    }

    @Override
    public final boolean isClickStreamEventEnabled() {
        FeatureFlag flag = new FeatureFlag("sendEventToClickStream", false, "1.28", "Platform.Analytics", null);
        return provider.accept(flag, true);
    }

    @Override
    public final boolean isNetworkGatewayWithDelayEnabled() {
        FeatureFlag flag = new FeatureFlag("useNetworkGatewayWithDelay", false, "2.4", "Platform.Analytics", null);
        return provider.accept(flag, true);
    }

    @Override
    public final String getAppMetricaValue(String value) {
        // Shares the sendEventToAppMetrica key with isAppMetricaEventEnabled, so both must change
        // together.
        FeatureFlag flag = new FeatureFlag("sendEventToAppMetrica", false, "1.28", "Platform.Analytics", null);
        return provider.replaceWith("Platform.Analytics", flag, value);
    }

    @Override
    public final String getOption(String key) {
        return provider.combine("Platform.Analytics", key);
    }

    @Override
    public final boolean isAppMetricaEventEnabled() {
        FeatureFlag flag = new FeatureFlag("sendEventToAppMetrica", false, "1.28", "Platform.Analytics", null);
        return provider.accept(flag, true);
    }
}
