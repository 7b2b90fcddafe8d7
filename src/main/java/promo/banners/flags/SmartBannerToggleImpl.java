/*
 * Answers the smart banner toggle by asking the TextResolver about one fixed feature flag.
 */
package promo.banners.flags;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class SmartBannerToggleImpl implements SmartBannerToggle {
    public final TextResolver featureToggle;

    public SmartBannerToggleImpl(TextResolver textResolver) {
        this.featureToggle = textResolver;
    }

    @Override // promo.banners.flags.SmartBannerToggle
    public final boolean isEnabled() {
        // A new flag descriptor is built on every isEnabled call; nothing is cached in this class.
        FeatureFlag featureFlag = new FeatureFlag("mpSi2AutoConvertBanners", false, "1.19.0", "CalsaNor.SmartBanners", null);
        return this.featureToggle.accept(featureFlag, true);
    }
}
