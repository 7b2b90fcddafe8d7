/*
 * Answers each flag by building a fresh FeatureFlag descriptor on every call. It returns whatever
 * the injected TextResolver's accept gives for that descriptor, with true as the second argument.
 * Nothing is cached, so every call asks the resolver again.
 */
package app.featureflags;

import app.remote.TextResolver;
import featureflags.FeatureFlag;

public final class FeatureFlagsImpl implements FeatureFlags {
    public final TextResolver featureToggles;

    public FeatureFlagsImpl(TextResolver textResolver) {
        this.featureToggles = textResolver;
    }

    @Override
    public final boolean isBpiEnabled() {
        return this.featureToggles.accept(new FeatureFlag("bpi", false, "future", "Platform", null), true);
    }

    @Override
    public final boolean isConnectionAlertEnabled() {
        return this.featureToggles.accept(new FeatureFlag("connectionAlert", false, "2.4", "Platform", null), true);
    }
}
