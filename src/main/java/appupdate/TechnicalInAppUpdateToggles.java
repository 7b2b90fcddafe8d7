/*
 * Answers two in-app update toggles by handing a FeatureFlag description, together with true, to
 * the TextResolver's accept method.
 */
package appupdate;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class TechnicalInAppUpdateToggles implements InAppUpdateToggles {

    public final TextResolver toggles;

    public TechnicalInAppUpdateToggles(TextResolver toggles) {
        this.toggles = toggles;
    }

    @Override
    public final boolean isInAppUpdateEnabled() {
        // A new FeatureFlag is built on every call, so each answer is asked of the resolver again
        // and is never cached here.
        return toggles.accept(
                new FeatureFlag("inAppUpdate", false, "1.13.0", "technical", null),
                true);
    }

    @Override
    public final boolean isTechnicalToggleEnabled() {
        return toggles.accept(
                new FeatureFlag("useInappUpdateToggleFromTechnicalDomain", true, "1.15", "technical", null),
                true);
    }
}
