/*
 * Answers the technical feature flags and the GraphQL cache time from a TextResolver in the
 * "technical" group. Each method builds a new FeatureFlag or key on every call, so nothing is
 * cached here and each result reflects the resolver's current value.
 */
package technical.config;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class TechnicalFeaturesImpl implements TechnicalFeatures {

    public final TextResolver configSource;

    public TechnicalFeaturesImpl(TextResolver configSource ){
        this.configSource = configSource;
    }


    @Override
    public final String getTimeCacheGraphQl() {
        // Returned exactly as the resolver gives it, with no parsing here.
        return this.configSource.combine("technical", "timeCacheGraphQl");
    }


    @Override
    public final boolean isInstrumentGqlCacheEnabled() {
        // Unlike the other two flags, this one is built with false as its second argument; every
        // call passes true as the extra argument to accept.
        return configSource.accept(new FeatureFlag("isInstrumentGqlCacheEnabled", false,"1.10.0","technical", null),
                true);

    }

    @Override
    public final boolean isUseInstrumentGqlCacheFromTechnicalDomain() {
        return configSource.accept(new FeatureFlag("useInstrumentGqlCacheFromTechnicalDomain", true,"1.15.0","technical", null),
                true);

    }


    @Override
    public final boolean isShareSocketFlows() {
        return configSource.accept(new FeatureFlag("shareSocketFlows", true,"future","technical", null),
                true);

    }
}
