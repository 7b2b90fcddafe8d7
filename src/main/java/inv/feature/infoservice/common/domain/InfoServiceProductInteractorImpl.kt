/*
 * Produces a flow of market data for one instrument identified by ticker and class code. It first
 * resolves the instrument's static summary. If a summary exists, it follows the market data result
 * flow for that instrument on the summary's exchange and merges each update with the summary into
 * a ProductMarketData. Failures, including a missing summary, are emitted as failed results rather
 * than thrown, while cancellation is rethrown.
 */
package inv.feature.infoservice.common.domain

import app.analytics11.InstrumentRepository
import app.analytics11.ItemFlows
import app.instrument4.InstrumentMarketData
import app.instrument4.InstrumentStaticData
import app.retry.MarketIndicatorsRepository
import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import market.instruments.InstrumentId
import market.instruments.InstrumentRef
import market.models.ProductMarketData
import java.util.concurrent.CancellationException

/**
 * Класс для получения всей инфомации по инструменту.
 */
internal class InfoServiceProductInteractorImpl(
    private val marketDataSource: ItemFlows,
    private val productRepository: InstrumentRepository,
) : MarketIndicatorsRepository {

    override fun getMarketData(ticker: String, classCode: String): Flow<Result<ProductMarketData>> = flow {
        try {
            val item = InstrumentId(ticker, classCode)
            // Only the first summary returned for the single-item list is used, and an empty
            // result leads to the not-found failure below.
            val summary = productRepository.mapSummaries(listOf(item)).firstOrNull()
            if (summary != null) {
                // Result.map transforms only successful pages, so a failed page passes downstream
                // unchanged.
                marketDataSource.watchResultFlow(
                    InstrumentRef(id = item, exchange = summary.exchange),
                )
                    .collect { page -> emit(page.map { it.toProductMarketData(summary) }) }
            } else {
                emit(Result.failure(InfoServiceNotFoundException("no product with id $item")))
            }
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so collection stops, instead of being caught by the
            // Throwable branch and emitted as a failure.
            throw ce
        } catch (t: Throwable) {
            emit(Result.failure(t))
        }
    }

    /**
     * The bond's effective yield is the yield to offer when its yield date type is an offer, else
     * the yield to maturity; the other is null.
     */
    private fun InstrumentMarketData.toProductMarketData(summary: InstrumentStaticData): ProductMarketData {
        val toOffer = bondData.yieldDateType.equals("OFFER", ignoreCase = true)
        return ProductMarketData(
            summary.instrumentId.ticker,
            summary.instrumentId.classCode,
            summary.mainTypeName,
            summary.name,
            summary.bondParams?.daysToRedemption,
            bidPrice,
            offer,
            lastPrice,
            closePrice,
            currency,
            bondData.bondFaceValue,
            if (toOffer) null else bondData.effectiveYield,
            if (toOffer) bondData.effectiveYield else null,
            summary.companyData?.logoUrlSmall,
            summary.isQualified,
            summary.surveyCode,
        )
    }
}
