/*
 * Builds a fixed list of indicator instruments: two indexes, two currency pairs and, when
 * available, one futures contract. It fetches their prices from InstrumentsRepository and turns
 * each result into a MarketData that carries only identity and price fields. The result is exposed
 * as a cold Flow that emits once. Each collection fetches again and saves the list under one fixed
 * cache key before collectors receive it.
 */
package inv.feature.market.indicators.domain.interactor

import indicatorcache.IndicatorCache
import indicatorsinteractor.StockIndicatorsInteractor
import inv.feature.market.indicators.domain.model.IndicatorType
import inv.network.entity.instrument.InstrumentShort
import app.instrument4.MarketData
import app.currency3.UiHelpers

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

import share.instrument.data.repository.InstrumentsRepository

internal class StockIndicatorsInteractorImpl(
            private val cache: IndicatorCache,
            private val repository: InstrumentsRepository,
) : StockIndicatorsInteractor {

    /**
     * When getRfudSecId() returns null, filterNotNull removes the futures entry, so only four
     * instruments are requested.
     */
    private suspend fun getStockIndicatorsWithPrice(): List<MarketData> {
        // Board, exchange and security id of each indicator
        val indicatorsList = listOf(
            InstrumentShort(
                "SNDX",
                "MOEX",
                "IMOEX",
            ),
            InstrumentShort(
                "RTSI",
                "MOEX",
                "RTSI",
            ),
            InstrumentShort(
                "CETS",
                "MOEX",
                "USD000UTSTOM",
            ),
            InstrumentShort(
                "CETS",
                "MOEX",
                "EUR_RUB__TOM",
            ),
            IndicatorType.getRfudSecId()?.let { rfudSecId ->
                InstrumentShort(
                    "RFUD",
                    "MOEX",
                    rfudSecId
                )
            },
        ).filterNotNull()

        // A null result from getData() or a null items value leads to an empty list, and that
        // empty list is still emitted and cached.
        val instrumentPrices = repository.getInstrumentList(indicatorsList).getData()?.items

        // A missing bid, offer, last or close price becomes zero. Three other numeric fields are
        // always zero, and the descriptive text fields are left blank or null.
        return instrumentPrices?.let { prices ->
            prices.map { data ->
                MarketData(
                    data.key.ticker,
                    data.key.board,
                    data.key.exchange,
                    "",
                    "",
                    "",
                    "",
                    null,
                    "",
                    data.value.bid ?: BigDecimal.ZERO,
                    data.value.offer ?: BigDecimal.ZERO,
                    data.value.lastPrice ?: BigDecimal.ZERO,
                    data.value.closePrice ?: BigDecimal.ZERO,
                    UiHelpers.findCurrency(data.value.currency),
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    "",
                    "",
                    "",
                    "",
                    "",
                    null,
                    "",
                )
            }
        } ?: emptyList()
    }

    /**
     * onEach runs before each value reaches the collector, so the cache is written first. If the
     * fetch or the save throws, the exception is passed to the collector.
     */
    override fun getStockIndicatorsMarketData(): Flow<List<MarketData>> {
        return flow {
            emit(getStockIndicatorsWithPrice())
        }.onEach { data ->
            cache.save(STOCK_INDICATORS_KEY, data)
        }
    }
    /**
     * Every emission overwrites the same cache entry.
     */
    private companion object {
        private const val STOCK_INDICATORS_KEY = "stock_indicators_key"
    }
}
