/*
 * Keeps the header flow showing a service banner for the current instrument. It builds a key from
 * the ticker, adding an exchange suffix for the first two operation types. It then combines the
 * operations stream for that key with the instrument's trading status. For each pair, the banner
 * factory creates an operation banner using the current time. collectLatest abandons work for an
 * older pair when a newer one arrives.
 */
package inv.feature.instrument.overview.presentation

import app.candle.TitleContent
import instrument.InstrumentId
import instrument.InstrumentRef
import app.view.base.AbstractBase as OperationInfo
import app.result2.LoadResult
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

suspend fun InstrumentDetailOverviewViewModel.observeServiceBanner() {

    // The currency banner is looked up once, before collection, and is reused for every emission.
    val currencyBanner = checkForCurrencyBanner()

    val screen = screen
    // the first two operation types use the ticker together with the exchange suffix
    val requisitesKey = when (screen.operationType.ordinal) {
        0, 1 -> screen.instrumentTypedId.ticker + "." + screen.instrumentExchange
        else -> screen.instrumentTypedId.ticker
    }.let { t ->
        val instrumentId = screen.instrumentTypedId
        val ref = InstrumentRef(
            InstrumentId(instrumentId.ticker, instrumentId.classCode),
            screen.instrumentExchange,
        )
        // The trading status becomes null when the bond result is a failure, and such pairs are
        // skipped below.
        bondRepository.watchResultFlow(ref).map { it.getOrNull()?.tradingStatus }.let { tradingFlow ->
            combine(
                operationSource.observeOperations(
                    screen.operationType,
                    screen.instrumentTypedId.classCode,
                    t,
                ),
                tradingFlow,
            ) { operations: OperationInfo, tradeStatus: String? ->
                operations to tradeStatus
            }
        }
    }

    requisitesKey
        .collectLatest { (fees, tradeStatus) ->
            if (tradeStatus == null) return@collectLatest
            val isTradingAvailable = "TRADING_AVAILABLE" == tradeStatus
            val operationBanner: TitleContent = serviceBannerFactory.createBanner(
                fees,
                isTradingAvailable,
                ZonedDateTime.now(),
            )

            // if the operation banner is empty, show the currency banner (if it exists)
            headerFlow.value = if (operationBanner !is TitleContent.Empty || currencyBanner == null || !isTradingAvailable) {
                // Example: an empty operation banner, trading available and a currency banner
                // present shows the currency banner; every other combination shows the operation
                // banner.
                LoadResult(operationBanner)
            } else {
                LoadResult(currencyBanner)
            }
        }
}
