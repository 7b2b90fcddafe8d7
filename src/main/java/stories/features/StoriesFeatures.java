/*
 * Two yes-or-no switches for the stories feature.
 */
package stories.features;

public interface StoriesFeatures {
    boolean isPortfolioStoriesEnabled();

    boolean isStoriesShowUnviewedEnabled();
}
