/*
 * Supplies two integer limits read from a MarketSearchConfig as decimal strings, each falling back
 * to 10 when its string is null.
 */
package config;

import app.contract.kf0.IndexedValueProvider;
import app.market2.MarketSearchConfig;

public final class IntConfig implements IndexedValueProvider {
    public final MarketSearchConfig source;

    public IntConfig(MarketSearchConfig source) {
        this.source = source;
    }

    @Override
    public int value() {
        // Parsed on every call; an empty or non-numeric string throws NumberFormatException
        // instead of falling back to 10.
        String suggestionsLimit = source.getSuggestionsLimit();
        return suggestionsLimit != null ? Integer.parseInt(suggestionsLimit) : 10;
    }

    @Override
    public int index() {
        String previouslyViewedLimit = source.getPreviouslyViewedLimit();
        return previouslyViewedLimit != null ? Integer.parseInt(previouslyViewedLimit) : 10;
    }

}
