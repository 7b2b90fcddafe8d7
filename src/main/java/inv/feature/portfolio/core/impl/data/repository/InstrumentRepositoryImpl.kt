/*
 * Fetches instrument static data and market prices only for ids the shared store does not already
 * hold, then returns the store's full contents. Each public method subtracts the cached ids from
 * the requested ones and turns the rest into deduplicated class-code/ticker keys. It picks the
 * demo service when either toggle is set and the key API otherwise, converts the response, and
 * reports to analytics when the result size or content looks off. The result is then added to the
 * store. Failures other than cancellation are swallowed, so callers get whatever the store holds.
 * The bond check reads instrument types from the same store, so those checks depend on the
 * instruments already being cached.
 */
package inv.feature.portfolio.core.impl.data.repository

import app.portfolio.analytics.PortfolioAnalyticsListener
import portfolio.agreement.CashFlowConverter
import instrument.InstrumentId
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.core.api.domain.model.AssetType
import inv.feature.portfolio.core.impl.data.converter.InstrumentStaticDataConverter
import inv.feature.portfolio.core.impl.data.service.demo.DemoPortfolioGqlService
import inv.network.apollo.type.InstrumentKeyRq
import java.util.concurrent.CancellationException
import app.market.price.MarketPrice
import app.portfolio.cache.PortfolioStore
import app.instrument.sync.InstrumentKeyApi
import app.portfolio.data.PositionMapper
import instrument.Instrument2
import app.portfolio.toggle.ExpandableState

@Suppress("TooGenericExceptionCaught")
internal class InstrumentRepositoryImpl(
    private val remoteSource: InstrumentKeyApi,
    private val instrumentCache: PortfolioStore,
    private val staticDataConverter: InstrumentStaticDataConverter,
    private val marketDataConverter: CashFlowConverter,
    private val analytics: PortfolioAnalyticsListener,
    private val featureToggles: ExpandableState,
    private val demoSource: DemoPortfolioGqlService,
) : PositionMapper {

    /**
     * Example: for keySet [A, B, B] with A already cached, differenceSet is {B} and only B is
     * requested; if every id is cached, no request is made.
     */
    override suspend fun saveAll(keySet: List<InstrumentId>): MutableList<Instrument2>? {
        val cachedSet = instrumentCache
            .getInstruments()
            .orEmpty()
            .map { it.id }
            .distinct()

        // subtract returns a Set, so duplicate ids in keySet collapse here; membership uses
        // InstrumentId equality.
        val differenceSet = keySet subtract cachedSet

        try {
            if (differenceSet.isNotEmpty()) {
                // The demo service is used when either toggle is on.
                val remote =
                    if (featureToggles.isExpanded || featureToggles.isCollapsed) {
                        demoSource
                    } else {
                        remoteSource
                    }

                val response = remote.syncKeys(
                    differenceSet.toInstrumentKeys(),
                )

                val list = staticDataConverter.convertSuspend(response)

                // The key list is deduplicated by class code and ticker, so it can be shorter than
                // differenceSet. A converted list of any other length always triggers the
                // analytics call. Each converted instrument carries no error, so only an empty list counts.
                if (differenceSet.toInstrumentKeys().size == list.size) {
                    if (list.isEmpty()) {
                        analytics.onErrorDismissed(PortfolioAnalyticsError.INSTR_DIC_ERR)
                    }
                } else {
                    analytics.onErrorDismissed(PortfolioAnalyticsError.INSTR_DIC_ERR)
                }

                // The store is updated even when analytics was notified, so a short list is still
                // cached.
                instrumentCache.addInstruments(list)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Failures are ignored; the cached instruments are returned.
        }
        // This is reached after success, after a swallowed failure, or when nothing was missing;
        // it is null if the store never held instruments.
        return instrumentCache.getInstruments()
    }

    /**
     * Ids that map to the same class code and ticker produce one key, so the key list can be
     * shorter than the set.
     */
    private fun Set<InstrumentId>.toInstrumentKeys(): List<InstrumentKeyRq> {
        return map { instrumentId ->
            InstrumentKeyRq(
                classCode = instrumentId.classCode,
                ticker = instrumentId.ticker,
            )
        }.distinct()
    }

    /**
     * Mirrors saveAll for market prices, matching cached prices to requested ids by their
     * instrumentId.
     */
    override suspend fun mapToPositions(keySet: List<InstrumentId>): MutableList<MarketPrice>? {
        val cachedSet = instrumentCache
            .getMarketPrices()
            .orEmpty()
            .map { it.instrumentId }
            .distinct()

        val differenceSet = keySet subtract cachedSet
        try {
            if (differenceSet.isNotEmpty()) {
                // The demo service is used when either toggle is on.
                val remote =
                    if (featureToggles.isExpanded || featureToggles.isCollapsed) {
                        demoSource
                    } else {
                        remoteSource
                    }

                // The keys are built once here and reused for both the request and the size check.
                val keyList = differenceSet.toInstrumentKeys()

                val marketData = remote.submitKeys(keyList)

                val list = marketDataConverter.convert(marketData)

                // Example: three keys with two converted prices notifies analytics; three and
                // three notifies only if some price fails isBondDataComplete.
                if (keyList.size == list.size) {
                    if (list.any { marketPrice -> isBondDataComplete(marketPrice) }) {
                        analytics.onErrorDismissed(
                            PortfolioAnalyticsError.INSTR_MDATA_ERR
                        )
                    }
                } else {
                    analytics.onErrorDismissed(PortfolioAnalyticsError.INSTR_MDATA_ERR)
                }

                // Prices are added regardless of the analytics outcome.
                instrumentCache.addMarketPrices(list)
            }
        } catch (cause: CancellationException) {
            throw cause
        } catch (e: Throwable) {
            // Failures are ignored; the cached market prices are returned.
        }
        return instrumentCache.getMarketPrices()
    }

    /**
     * Returns true when the price has no close price, or when a bond lacks
     * face value, days to redemption or accrued interest.
     */
    private fun isBondDataComplete(marketPrice: MarketPrice): Boolean {
        // A missing close price flags the price whatever its asset type.
        if (marketPrice.closePrice == null) return true

        // The type comes from cached instruments, so a price whose instrument is not cached falls
        // back to UNKNOWN and is not flagged for bond fields.
        val assetType = instrumentCache.getInstruments().orEmpty()
            .find { it.id == marketPrice.instrumentId }?.type
            ?: AssetType.UNKNOWN

        if (assetType != AssetType.BONDS) return false

        // Example: a bond with a close price and face value but null accruedInt returns true.
        if (marketPrice.bondFaceValue == null || marketPrice.daysToRedemption == null
            || marketPrice.accruedInt == null
        ) return true

        return false
    }
}
