package assetmapping

import app.instrument4.MarketData
import app.money2.Money

/**
 * Maps an instrument's market data to the values shown beside a portfolio asset.
 */
class AssetMapper {

    /** The last price in the instrument's currency, or null when the instrument names none. */
    fun currentPrice(marketData: MarketData): Money? =
        marketData.currency?.let { currency -> Money(marketData.lastPrice, currency) }
}
