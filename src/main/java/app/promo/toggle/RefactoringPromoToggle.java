/*
 * Answers isEnabled by asking the remote config to resolve one named feature flag.
 */
package app.promo.toggle;

import app.remote.TextResolver;
import featureflags.FeatureFlag;

public final class RefactoringPromoToggle implements FeatureToggle2 {
    public final TextResolver remoteConfig;

    public RefactoringPromoToggle(TextResolver remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final boolean isEnabled() {
        // A new descriptor is built on every call, so each read consults remoteConfig again.
        FeatureFlag flag = new FeatureFlag("refactoringPromoScreen", true, "2.0", "CalsaNor", null);
        return this.remoteConfig.accept(flag, true);
    }
}
