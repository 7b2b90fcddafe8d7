/*
 * Builds the stop-loss state for one instrument from three sources: the first positions snapshot,
 * the instrument's detail and its exchange flow data. Currency instruments sum the opened amount
 * of that currency over all agreement slices and also get that total formatted as money. Other
 * instruments sum their own entry in each slice and get an empty formatted amount. Stop loss is
 * offered only when the trading status is TRADING_AVAILABLE, the instrument is active for trade
 * and the summed total is positive.
 */
package inv.feature.instrument.history.domain

import app.analytics11.InstrumentRepository
import app.analytics11.ItemFlows
import decimals.isPositive
import app.portfolio.positions2.PositionsRepository
import app.stoploss.InstrumentStopLossState
import inv.util.format.Money
import kotlinx.coroutines.flow.first
import java.math.BigDecimal
import java.math.RoundingMode

internal class InstrumentDetailHistoryInteractorImpl(
    private val source: PositionsRepository,
    private val repository: InstrumentRepository,
    private val priceService: ItemFlows,
) : InstrumentDetailHistoryInteractor {

    override suspend fun loadStopLossData(instrumentId: String): InstrumentStopLossState {
        // Only the first emission of the positions flow is used. A null result throws
        // IllegalStateException, so no state is produced without a snapshot.
        val snapshot = source.observePositions(null).first().getOrNull()
            ?: error("Не удалось получить активы клиента")
        val detail = repository.findById(instrumentId)
        val exchangeData = priceService.loadItemFlow(detail.toExchangeKey())

        if (detail.isCurrency) {
            val cur = exchangeData
                ?.currency
                ?: error("Не удалось получить тип валюты для инструмента: $detail")

            val currencyInfo = snapshot.agreementSlices.values.mapNotNull {
                it.getCurrencyInfo(cur)
            }
            // Folding from zero means that with no matching slices the total is 0. That makes
            // isPositive false, so stop loss is unavailable.
            val openedCount = currencyInfo.fold(BigDecimal.valueOf(0)) { acc, inf -> acc + inf.openedCount }
            // The scale comes from minStep with trailing zeros stripped. For example, minStep
            // 0.010 gives scale 2, so a total of 12.345 is shown as 12.35. A null minStep gives
            // scale 0.
            val openedCountData = openedCount.setScale(
                detail.minStep?.stripTrailingZeros()?.scale() ?: 0,
                RoundingMode.HALF_UP
            )
                .let { Money(it, cur.currencyCode).format() }

            // A null exchangeData makes the status comparison false rather than throwing.
            val isStopLossAvailable = "TRADING_AVAILABLE" == exchangeData?.tradingStatus &&
                    detail.isActiveForTrade && openedCount.isPositive()

            return InstrumentStopLossState(
                openedCount = openedCount.toLong(),
                detail = detail,
                offerPriceAllMarkets = openedCountData,
                isStopLossAvailable = isStopLossAvailable,
            )
        } else {
            val openedCount = snapshot.agreementSlices.values.mapNotNull {
                it.slice.instruments[detail.instrumentId]
            }.fold(BigDecimal.valueOf(0)) { acc, inf -> acc + inf.openedCount }
            val isStopLossAvailable = "TRADING_AVAILABLE" == exchangeData?.tradingStatus &&
                    detail.isActiveForTrade && openedCount.isPositive()
            return InstrumentStopLossState(
                openedCount = openedCount.toLong(),
                detail = detail,
                offerPriceAllMarkets = "",
                isStopLossAvailable = isStopLossAvailable,
            )
        }
    }

}
