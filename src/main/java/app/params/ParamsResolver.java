package app.params;

import java.util.Map;

import app.feature.flag.FeatureFlag;

public interface ParamsResolver {

    /**
     * Returns a raw Map for the name, given a feature flag.
     */
    Map resolve(final String name, final FeatureFlag featureFlag);

}
