/*
 * Declares two boolean checks, one for onboarding, one for the tutorial.
 */
package app.tutorial;

public interface TutorialState {
    boolean isOnboardingShown();

    boolean isTutorialShown();
}
