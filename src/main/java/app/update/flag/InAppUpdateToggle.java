/*
 * Implements FeatureToggle2 for in-app updates by passing a fixed FeatureFlag to the injected
 * TextResolver's accept, with true as the second argument.
 */
package app.update.flag;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class InAppUpdateToggle implements FeatureToggle2 {
    public final TextResolver flags;
    public InAppUpdateToggle(final TextResolver textResolver) {
        this.flags = textResolver;
    }

    @Override
    public final boolean isEnabled() {
        return this.flags.accept(new FeatureFlag("InAppUpdate", false, "1.13.0", "inappupdate", "InAppUpdate"), true);
    }
}
