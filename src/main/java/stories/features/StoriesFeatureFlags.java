/*
 * Answers the two stories toggles by asking the text resolver about a FeatureFlag that is built on
 * each call.
 */
package stories.features;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class StoriesFeatureFlags implements StoriesFeatures {

    public final TextResolver toggles;

    public StoriesFeatureFlags(TextResolver toggles) {
        this.toggles = toggles;
    }

    @Override
    public final boolean isPortfolioStoriesEnabled() {
        // A fresh flag is built on every check, and true is passed as the second argument to
        // accept; nothing is cached between calls.
        return toggles.accept(
                new FeatureFlag("Portfolio Stories", false, "1.11.0", "stories", "Portfolio Stories"),
                true
        );
    }

     @Override
     public final boolean isStoriesShowUnviewedEnabled() {
         return toggles.accept(
                 new FeatureFlag("Stories showUnviewed", false, "1.12.0", "stories", "Stories showUnviewed"),
                 true
         );
     }
}
