package indicatorsinteractor

import app.instrument4.MarketData
import kotlinx.coroutines.flow.Flow

/**
 * Market data of the market screen's stock indicators (indices, currency pairs, Brent).
 */
interface StockIndicatorsInteractor {
    fun getStockIndicatorsMarketData(): Flow<List<MarketData>>
}
