/*
 * Answers the help feature flags through a TextResolver. Each boolean getter builds a fresh
 * FeatureFlag from its key, false, a fixed string, the "Help" group and null, and returns
 * configProvider.accept(flag, true). The chat link and free options go through replaceWith and
 * combine instead. Nothing is cached, so every call queries configProvider again.
 */
package help.flags;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class HelpFeatureFlagsImpl implements HelpFeatureFlags {
    /**
     * Sole source of all values; every method delegates to it.
     */
    public final TextResolver configProvider;

    public HelpFeatureFlagsImpl(TextResolver configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public final boolean isNotificationCms() {
        TextResolver configProvider = this.configProvider;
        // A new flag follows this same pattern with its own key, keeping the FeatureFlag
        // constructor arguments in the order used by every getter.
        FeatureFlag featureFlag = new FeatureFlag("notificationCms", false, "2.1", "Help", null);
        return configProvider.accept(featureFlag, true);
    }

    @Override
    public final boolean isDeeplink() {
        TextResolver configProvider = this.configProvider;
        FeatureFlag featureFlag = new FeatureFlag("deeplink", false, "2.3", "Help", null);
        return configProvider.accept(featureFlag, true);
    }

    @Override
    public final boolean isHelpNotification() {
        TextResolver configProvider = this.configProvider;
        FeatureFlag featureFlag = new FeatureFlag("helpNotification", false, "1.21", "Help", null);
        return configProvider.accept(featureFlag, true);
    }

    @Override
    public final String getBetaLinkChat() {
        TextResolver configProvider = this.configProvider;
        // Unlike the boolean flags, the last argument repeats the key here, and the value is read
        // by replaceWith under the separate name betaLinkChat rather than through accept.
        FeatureFlag featureFlag = new FeatureFlag("betaButtonLinkChat", false, "future", "Help", "betaButtonLinkChat");
        return configProvider.replaceWith("Help", featureFlag, "betaLinkChat");
    }

    @Override
    public final boolean isRateInTrade() {
        TextResolver configProvider = this.configProvider;
        FeatureFlag featureFlag = new FeatureFlag("rateInTrade", false, "2.1", "Help", null);
        return configProvider.accept(featureFlag, true);
    }

    @Override
    public final boolean isRateAndShare() {
        TextResolver configProvider = this.configProvider;
        FeatureFlag featureFlag = new FeatureFlag("rateAndShare", false, "2.0", "Help", null);
        return configProvider.accept(featureFlag, true);
    }

    @Override
    public final boolean isReDesignHelp() {
        TextResolver configProvider = this.configProvider;
        FeatureFlag featureFlag = new FeatureFlag("reDesignHelp", false, "1.31", "Help", null);
        return configProvider.accept(featureFlag, true);
    }

    @Override
    public final String getOption(String option) {
        // No FeatureFlag is built; the caller's key goes straight to combine under the Help group.
        return this.configProvider.combine("Help", option);
    }

    @Override
    public final boolean isRateInNewTrade() {
        TextResolver configProvider = this.configProvider;
        FeatureFlag featureFlag = new FeatureFlag("rateInNewTrade", false, "2.4", "Help", null);
        return configProvider.accept(featureFlag, true);
    }
}
