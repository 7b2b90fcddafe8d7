/*
 * Answers each TutorialState check by building a fresh FeatureFlag for its own key in the
 * "Tutorial" group and returning what the TextResolver in preferences gives for it, with true as
 * the second argument; nothing is cached between calls.
 */
package app.tutorial;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class TutorialStateImpl implements TutorialState {
    public final TextResolver preferences;

    public TutorialStateImpl(TextResolver preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean isOnboardingShown() {
        FeatureFlag featureFlag = new FeatureFlag("si2MainScreenOnboarding", false, "1.31", "Tutorial", null);
        return this.preferences.accept(featureFlag, true);
    }

    @Override
    public final boolean isTutorialShown() {
        FeatureFlag featureFlag = new FeatureFlag("si2MainScreenTutorial", false, "1.21", "Tutorial", null);
        return this.preferences.accept(featureFlag, true);
    }
}
