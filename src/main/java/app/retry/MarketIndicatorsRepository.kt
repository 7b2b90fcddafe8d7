package app.retry

import kotlinx.coroutines.flow.Flow
import market.models.ProductMarketData

/**
 * Market data of one instrument, by ticker and class code, as a flow of results.
 */
interface MarketIndicatorsRepository {
    fun getMarketData(ticker: String, classCode: String): Flow<Result<ProductMarketData>>
}
