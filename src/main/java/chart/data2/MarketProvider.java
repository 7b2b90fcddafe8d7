/*
 * Interface that supplies a single market type from its implementers.
 */
package chart.data2;

import inv.util.instruments.MarketType;

public interface MarketProvider {
    MarketType getMarket();
}
