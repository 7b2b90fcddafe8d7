package indicatorcache

import app.instrument4.MarketData

/**
 * Keeps the last market data of the market screen's stock indicators under a key.
 */
interface IndicatorCache {
    fun save(key: String, data: List<MarketData>)
}
