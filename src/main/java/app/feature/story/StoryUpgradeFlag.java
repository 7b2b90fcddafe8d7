/*
 * Contract for a single boolean check of whether the story upgrade is on.
 */
package app.feature.story;

public interface StoryUpgradeFlag {
    boolean isUpgradeEnabled();
}
