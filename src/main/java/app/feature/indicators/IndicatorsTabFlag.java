/*
 * Answers whether the indicators tab is enabled by handing the TextResolver a FeatureFlag keyed
 * "indicatorsTab", rebuilt on each call, along with the argument true.
 */
package app.feature.indicators;

import app.remote.TextResolver;

public final class IndicatorsTabFlag implements IndicatorsFeature {

    public final TextResolver provider;

    public IndicatorsTabFlag(TextResolver provider) {
        this.provider = provider;
    }

    @Override
    public boolean isEnabled() {
        var flag = new featureflags.FeatureFlag("indicatorsTab", true, "1.29", "InfoService.ElraNo" , null);
        return provider.accept(flag, true);
    }

}
