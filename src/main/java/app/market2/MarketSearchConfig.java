/*
 * Market search settings: item limits and on/off switches for previously viewed items and
 * suggestions.
 */
package app.market2;

public interface MarketSearchConfig {

    public String getPreviouslyViewedLimit();
    public boolean isPreviouslyViewedEnabled();
    public String getSuggestionsLimit();
    public boolean isSuggestionsEnabled();
}
