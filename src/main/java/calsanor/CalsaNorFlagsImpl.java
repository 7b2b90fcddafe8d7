/*
 * Each flag getter builds a new FeatureFlag from its key, false, a version string, the module name
 * "CalsaNor" and null, then returns what the injected TextResolver's accept gives for that flag
 * and true.
 */
package calsanor;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class CalsaNorFlagsImpl implements CalsaNorFlags {

    public final TextResolver featureToggles;

    public CalsaNorFlagsImpl(TextResolver featureToggles) {
        this.featureToggles = featureToggles;
    }

    @Override
    public final boolean isMpSi2VersionForContentEnabled() {
        return featureToggles.accept(new FeatureFlag(
                "mpSi2VersionForContent", false, "1.23", "CalsaNor", null), true);
    }

    @Override
    public final boolean isPromoScreenTypeOn() {
        return featureToggles.accept(new FeatureFlag(
                "promoScreenTypeOn", false, "1.22", "CalsaNor", null), true);
    }
}
