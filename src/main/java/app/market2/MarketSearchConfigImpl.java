/*
 * Answers MarketSearchConfig by querying a TextResolver about two Market feature flags,
 * searchPreviouslyViewed and searchSuggestions. Each call builds a fresh FeatureFlag descriptor,
 * so nothing is cached here. Limits come back as strings for the named parameter. Enabled checks
 * pass true as the second argument to accept.
 */
package app.market2;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class MarketSearchConfigImpl implements MarketSearchConfig {

    public final TextResolver provider;

    public MarketSearchConfigImpl(TextResolver textProvider) {
        this.provider = textProvider;
    }

    @Override
    public final String getPreviouslyViewedLimit() {
        // The limit and enabled methods for one feature must build identical descriptors, with the
        // same key, default and group, so that both query the same flag.
        FeatureFlag featureFlag = new FeatureFlag("searchPreviouslyViewed", false, "1.22", "Market", null);
        return this.provider.replaceWith("Market", featureFlag, "previouslyViewedLimit");
    }

    @Override
    public final boolean isPreviouslyViewedEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("searchPreviouslyViewed", false, "1.22", "Market", null);
        return this.provider.accept(featureFlag, true);
    }

    @Override
    public final String getSuggestionsLimit() {
        FeatureFlag featureFlag = new FeatureFlag("searchSuggestions", false, "1.22", "Market", null);
        return this.provider.replaceWith("Market", featureFlag, "suggestionsLimit");
    }

    @Override
    public final boolean isSuggestionsEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("searchSuggestions", false, "1.22", "Market", null);
        return this.provider.accept(featureFlag, true);
    }
}
