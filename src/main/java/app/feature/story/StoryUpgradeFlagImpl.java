/*
 * Answers the upgrade check by asking the text resolver to accept an upgradeLoaderForStory feature
 * flag, and builds a new flag object on each call.
 */
package app.feature.story;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class StoryUpgradeFlagImpl implements StoryUpgradeFlag {
    public final TextResolver featureGate;

    public StoryUpgradeFlagImpl(TextResolver textResolver) {
        this.featureGate = textResolver;
    }

    @Override // app.feature.story.StoryUpgradeFlag
    public final boolean isUpgradeEnabled() {
        return this.featureGate.accept(new FeatureFlag("upgradeLoaderForStory", false, "1.29", "Cdl", null), true);
    }
}
