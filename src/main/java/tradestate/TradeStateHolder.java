package tradestate;

import feed.models.FeedInstrument;

/**
 * Holds one empty market data value, created once per holder instance.
 */
public final class TradeStateHolder {

    /**
     * A default state with all values empty.
     */
    public final FeedInstrument.MarketData defaultState = new FeedInstrument.MarketData(null, null, null, null, null);
}
