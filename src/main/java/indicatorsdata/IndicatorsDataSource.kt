package indicatorsdata

import app.instrument4.MarketData
import cache.CacheSerializer
import indicatorcache.IndicatorCache
import selection.state.SelectionStateProvider

/**
 * Stores the stock indicators' market data in the permanent file cache (kept across sign-ins: the
 * indices and rates are the same for every account), written with that cache's serializer.
 */
class IndicatorsDataSource(
    private val cacheSerializer: CacheSerializer,
    private val selectionStateProvider: SelectionStateProvider
) : IndicatorCache {

    override fun save(key: String, data: List<MarketData>) {
        cacheSerializer.secondaryScope.putValue(key, data, selectionStateProvider.secondaryState())
    }
}
