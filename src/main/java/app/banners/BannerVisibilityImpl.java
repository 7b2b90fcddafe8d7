/*
 * Answers banner visibility by asking the TextResolver to evaluate one fixed FeatureFlag per
 * banner. Each call builds a new flag object and passes true as the second argument to accept, and
 * the result of accept is returned unchanged.
 */
package app.banners;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class BannerVisibilityImpl implements BannerVisibility {
    public final TextResolver store;

    public BannerVisibilityImpl(TextResolver store) {this.store = store;}

    @Override
    public final boolean isAllBannerVisible() {
        return store.accept(new FeatureFlag("ServiceBanners.all",
                false,
                "1.13.0",
                "servicebanners",
                "ServiceBanners.all"), true);
    }

    @Override
    public final boolean isTopBannerVisible() {
        return store.accept(new FeatureFlag("ServiceBanners.si2PortfolioServiceTop",
                false,
                "1.13.0",
                "servicebanners",
                "ServiceBanners.si2PortfolioServiceTop"), true);
    }
}
