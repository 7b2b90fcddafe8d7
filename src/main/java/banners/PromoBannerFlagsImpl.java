package banners;

import app.remote.TextResolver;
import featureflags.FeatureFlag;

/**
 * Each getter builds a new FeatureFlag in the "peldeza" group and passes true as the second
 * argument of accept. The getters differ only in the flag name and key they build.
 */
public final class PromoBannerFlagsImpl implements PromoBannerFlags {
    public final TextResolver featureStore;

    public PromoBannerFlagsImpl(TextResolver featureStore) {
        this.featureStore = featureStore;
    }

    @Override
    public boolean isBannersEnabled() {
        return featureStore.accept(new FeatureFlag("Banners", false, "1.11.0", "peldeza", "Banners"), true);
    }

    @Override
    public boolean isAssetDetailsEnabled() {
        return featureStore.accept(new FeatureFlag("Banners assetDetails", false, "1.11.0", "peldeza", "Banners assetDetails"), true);
    }

    @Override
    public boolean isPortfolioBottomEnabled() {
        return featureStore.accept(new FeatureFlag("Banners portfolioBottom", false, "1.11.0", "peldeza", "Banners portfolioBottom"), true);
    }

    @Override
    public boolean isPortfolioTopEnabled() {
        return featureStore.accept(new FeatureFlag("Banners portfolioTop", false, "1.11.0", "peldeza", "Banners portfolioTop"), true);
    }

    @Override
    public boolean isPortfolioIisEnabled() {
        return featureStore.accept(new FeatureFlag("Banners portfolioIIS", false, "1.11.0", "peldeza", "Banners portfolioIIS"), true);
    }

    @Override
    public boolean isReloadOnThemeChangingEnabled() {
        // This is the only flag here that carries "1.12.0"; the other banner flags carry "1.11.0".
        return featureStore.accept(new FeatureFlag("Banners reloadOnThemeChanging", false, "1.12.0", "peldeza", "Banners reloadOnThemeChanging"), true);
    }
}
