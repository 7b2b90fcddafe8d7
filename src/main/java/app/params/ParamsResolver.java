package app.params;

import java.util.Map;

import featureflags.FeatureFlag;

/**
 * Resolves a raw, untyped Map for a given name and FeatureFlag.
 */
public interface ParamsResolver {

    Map resolve(final String name, final FeatureFlag featureFlag);

}
