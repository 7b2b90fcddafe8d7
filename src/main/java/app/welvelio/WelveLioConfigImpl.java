/*
 * Implements WelveLio configuration by delegating each call to a TextResolver. The share text
 * comes from combine with a section and key, and each toggle comes from accept with a FeatureFlag
 * built fresh on each call.
 */
package app.welvelio;

import app.remote.TextResolver;
import featureflags.FeatureFlag;

public final class WelveLioConfigImpl implements WelveLioConfig {
    public final TextResolver settings;

    public WelveLioConfigImpl(TextResolver settings) {
        this.settings = settings;
    }

    @Override
    public final String getShareText() {
        return settings.combine("InfoService.WelveLio", "invest_idea_smartlink_share");
    }

    @Override
    public final boolean isDeeplinkApplinkEnabled() {
        return settings.accept(new FeatureFlag(
                "deeplinkApplink", true, "1.25", "InfoService.WelveLio", null
        ), true);
    }

    /**
     * Declared with false and the version string "future", unlike deeplinkApplink, which is
     * declared with true.
     */
    @Override
    public final boolean isRedesignEnabled() {
        return settings.accept(new FeatureFlag(
                "redesignWelveLio", false, "future", "InfoService.WelveLio", null
        ), true);
    }

    @Override
    public final boolean isInvestIdeasGqlEnabled() {
        // Only this flag passes a fifth constructor argument, which repeats the flag name.
        return settings.accept(new FeatureFlag(
                "investIdeasGql", false, "1.18", "InfoService.WelveLio", "investIdeasGql"
        ), true);
    }
}
