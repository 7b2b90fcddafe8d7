/*
 * Checks a FeatureFlag and answers with a boxed Boolean, not a primitive.
 */
package app.params;

import featureflags.FeatureFlag;

public interface ParamsChecker {

    Boolean check(final FeatureFlag featureFlag);

}
