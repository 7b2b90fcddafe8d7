/*
 * Reports whether the preview request cache is enabled by passing the si2PreviewRequestCache
 * feature flag to the TextResolver.
 */
package app.tutorial2;

import app.remote.TextResolver;
import featureflags.FeatureFlag;

public final class TutorialConfigImpl implements TutorialConfig {
    public final TextResolver settings;

    public TutorialConfigImpl(TextResolver settings) {
        this.settings = settings;
    }

    /**
     * A new FeatureFlag is built on each call.
     */
    @Override public final boolean isSi2PreviewCacheEnabled() {
        return settings.accept(new FeatureFlag(
                "si2PreviewRequestCache", false, "1.21", "Tutorial", null
        ), true);
    }
}
