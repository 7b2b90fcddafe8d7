/*
 * Fills positions with instrument data, market prices and exchange rates, and returns them with
 * the exchanger. Lookups are keyed by instrumentId for security positions, and rates are requested
 * for every currency present plus rubles. Bonds have their average and close prices converted by
 * face value, and accrued interest is added to the close price. The result is then checked for
 * securities without instruments, and an analytics error is sent for position keys whose positions
 * lack data.
 */
package inv.feature.portfolio.core.impl.domain.processor

import app.position.filled.FilledPosition
import app.position.filled.FilledPositionResult
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.core.api.domain.model.AssetType
import inv.feature.portfolio.core.api.domain.model.position.Position
import app.money2.Money as Money2
import app.money2.plus
import app.money2.rubCurrency
import app.portfolio.analytics.PortfolioAnalyticsListener
import app.portfolio.data.PositionMapper
import app.portfolio.data.RateRepository
import app.portfolio5.PortfolioSummaryLoader
import portfolio.agreement.PositionConverter as PositionDataMapper
import portfoliodomain.convert
import app.portfolio5.PositionFilters
import app.market.price.MarketPrice
import java.math.BigDecimal

class PositionFillerImpl(
    private val positionLoader: PositionMapper,
    private val rateLoader: RateRepository,
    private val dataMapper: PositionDataMapper,
    private val analytics: PortfolioAnalyticsListener,
) : PortfolioSummaryLoader {

    override suspend fun fetchSummary(positions: List<Position>): FilledPositionResult {
        val securitiesPositions = positions.filter { it.positionType == Position.PositionType.SECURITIES }
        // Positions without an instrumentId are left out of both lookups, so their prices and
        // instrument end up null.
        val instrumentIds = securitiesPositions.mapNotNull { it.instrumentId }
        val instruments = positionLoader.saveAll(instrumentIds).orEmpty()
        val prices = positionLoader.mapToPositions(instrumentIds).orEmpty()

        val currencies = positions.mapNotNull { it.currency }
        // Rubles are added so the exchanger can convert into rubles even when no position holds
        // them. distinct keeps a currency from being requested twice.
        val currenciesWithRub = (currencies + rubCurrency).distinct()
        val exchanger = rateLoader.fetchRates(currenciesWithRub)

        // With duplicate ids, associateBy keeps the last entry.
        val pricesByInstrumentId = prices.associateBy { it.instrumentId }
        val instrumentsById = instruments.associateBy { it.id }

        val result = positions.map { position ->
            FilledPosition(position, pricesByInstrumentId[position.instrumentId], instrumentsById[position.instrumentId])
        }.map { filledPosition ->
            val instrument = filledPosition.instrumentInfo
            // Only bonds are rewritten; every other type, including positions without instrument
            // data, passes through unchanged.
            if (instrument?.type == AssetType.BONDS) {
                val marketPrice = filledPosition.prices
                val bondFaceValue = marketPrice?.bondFaceValue
                val position = filledPosition.position
                val position2 = position.copy(
                    avgPrice = position.avgPrice?.convert(bondFaceValue)
                )
                val filledPrices = marketPrice?.let { price ->
                    val alBpPrice = price.closePrice?.convert(bondFaceValue)
                    val accruedPrices = alBpPrice?.let {
                        // A missing accruedInt counts as zero in the close price's currency. For
                        // example, a converted close of 980 plus accrued interest of 12 gives 992.
                        // A null close price leaves the result null.
                        alBpPrice + (price.accruedInt
                            ?: Money2(BigDecimal.ZERO, alBpPrice.currency))
                    }

                    // Only the close price slot is replaced. The original bondFaceValue and
                    // accruedInt are kept.
                    MarketPrice(
                        price.instrumentId,
                        accruedPrices,
                        price.bondFaceValue,
                        price.daysToRedemption,
                        price.accruedInt,
                    )
                }
                FilledPosition(position2, filledPrices, instrument)
            } else {
                filledPosition
            }
        }

        val securitiesInstruments = PositionFilters.selectSecuritiesPositions(result)
        if (securitiesInstruments.isNotEmpty()) {
            // This throws IllegalArgumentException only when securities exist and none satisfies
            // INSTRUMENT_EXISTS. One matching security is enough, and an empty list skips the
            // check.
            require(securitiesInstruments.any(INSTRUMENT_EXISTS)) {
                "у всех ценных бумаг отсутствуют данные по инструментам"
            }
        }

        // The analytics error is sent at most once per position key, however many of its positions
        // miss data.
        result
            .groupBy { it.position.key }
            .entries
            .forEach { entry ->
                val needAlert =
                    (PositionFilters.selectSecuritiesPositions(entry.value) + PositionFilters.selectPositionsForMode(entry.value, null)).any { filledPosition ->
                        with(filledPosition.position) {
                            // Securities also need instrumentId, avgPrice and value. Every
                            // position needs a currency.
                            val isSecuritiesPositionsDataExists = instrumentId != null && avgPrice != null && value != null
                            (positionType == Position.PositionType.SECURITIES && !isSecuritiesPositionsDataExists) ||
                                currency == null
                        }
                    }

                // A key is reported once if any of its positions qualifies. For example, a single
                // position with a null currency triggers the report whatever its type.
                if (needAlert) {
                    analytics.onErrorDismissed(PortfolioAnalyticsError.INSTR_POS_ERR)
                }
            }

        // processAgreements reads both filledPositions and the exchanger from this result.
        return FilledPositionResult(result, exchanger)
    }
}
