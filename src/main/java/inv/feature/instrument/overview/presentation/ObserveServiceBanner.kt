package inv.feature.instrument.overview.presentation

import app.candle.TitleContent
import instrument.InstrumentId
import instrument.InstrumentRef
import operation.OperationInfo
import app.result2.LoadResult
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun InstrumentDetailOverviewViewModel.observeServiceBanner() {

    // Loaded once per call and reused for every combined emission; later changes to the currency
    // banner are not picked up here.
    val currencyBanner = loadCurrencyBanner()

    val screen = screen
    // the first two operation types use the ticker together with the exchange suffix
    val requisitesKey = when (screen.operationType.ordinal) {
        0, 1 -> screen.instrumentId.ticker + "." + screen.exchange
        else -> screen.instrumentId.ticker
    }.let { t ->
        val instrumentId = screen.instrumentId
        val ref = InstrumentRef(
            InstrumentId(instrumentId.board, instrumentId.ticker),
            screen.classCode,
        )
        // Combine waits until both flows have emitted once, then pairs the latest operation info
        // with the latest trading status.
        bondRepository.observeTradingStatus(ref).let { tradingFlow ->
            combine(
                operationsProvider.observeOperations(
                    screen.operationType,
                    t,
                    screen.instrumentId.board,
                ),
                tradingFlow,
            ) { operations: OperationInfo, tradeStatus: String? ->
                operations to tradeStatus
            }
        }
    }

    // A newer pair cancels handling of the previous one.
    requisitesKey
        .collectLatest { (fees, tradeStatus) ->
            if (tradeStatus == null) return@collectLatest
            val isTradingAvailable = "TRADING_AVAILABLE" == tradeStatus
            val operationBanner: TitleContent = serviceBannerMapper.map(
                fees,
                isTradingAvailable,
                ZonedDateTime.now(),
            )

            // if the operation banner is empty, show the currency banner (if it exists)
            headerFlow.value = if (operationBanner !is TitleContent.Empty || currencyBanner == null || !isTradingAvailable) {
                LoadResult(operationBanner)
            } else {
                LoadResult(currencyBanner)
            }
        }
}
