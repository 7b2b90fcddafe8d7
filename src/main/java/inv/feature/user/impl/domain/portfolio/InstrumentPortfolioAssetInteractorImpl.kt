/*
 * Builds per-account position summaries for one instrument by combining its market data with a
 * live positions stream. The instrument's market entries from InstrumentRepository feed
 * transformLatest, and each entry starts a collection of PositionsRepository positions. Every
 * positions update is walked agreement by agreement and account by account, and the instrument's
 * main type picks which PositionSummary variant to build. The resulting lists are emitted as
 * Result values, so the flow stays live as long as positions keep updating.
 */
package inv.feature.user.impl.domain.portfolio

import assetmapping.AssetMapper
import instrument.InstrumentId
import app.analytics11.InstrumentRepository
import inv.network.apollo.type.InstrumentMainType
import inv.feature.market.search.api.domain.model.InstrumentType
import inv.util.flow.dematerialize
import inv.util.flow.materialize
import java.math.RoundingMode
import java.util.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.money2.Money2
import app.money2.normalize
import app.portfolio.model.BuyAvailabilityLoader
import app.portfolio.model.PositionSummary
import app.portfolio.positions2.PositionsRepository

/**
 * Implements BuyAvailabilityLoader using three collaborators: InstrumentRepository for market
 * data, PositionsRepository for holdings, and AssetMapper to price each summary from the market
 * data.
 */
internal class InstrumentPortfolioAssetInteractorImpl(
    private val assetSource: PositionsRepository,
    private val portfolioRepository: InstrumentRepository,
    private val assetMapper: AssetMapper,
) : BuyAvailabilityLoader {

    /**
     * Returns a flow that emits a new list every time positions change. An instrument that no
     * account holds, or whose type is null or UNKNOWN, yields an empty list rather than an error.
     */
    override suspend fun loadItems(
        instrumentId: InstrumentId,
    ): Flow<Result<List<PositionSummary>>> {
        // Only ticker and classCode are carried into the lookup. If mapEntries gives more than one
        // entry, transformLatest cancels the positions collection for the earlier entry once the
        // next one arrives.
        return portfolioRepository.mapEntries(listOf(InstrumentId(instrumentId.ticker, instrumentId.classCode)))
            .asFlow()
            .transformLatest { marketData ->
                assetSource.observePositions(null)
                    .dematerialize()
                    .map { globalAssets ->
                        val marketInstrumentId =
                            InstrumentId(marketData.ticker, marketData.classCode)
                        // The type comes from the market data, not from the caller, so the same id
                        // can take a different branch if its main type maps differently.
                        val instrumentType = InstrumentMainType
                            .toInstrumentType(marketData.mainType)

                        // flatMap over agreements with mapNotNull over accounts gives at most one
                        // summary per account, in agreement order. Accounts without the instrument
                        // add nothing.
                        globalAssets
                            .agreementSlices
                            .flatMap { (agreement, agreementSlice) ->
                                agreementSlice
                                    .accountSlices
                                    .mapNotNull { (account, assetSlice) ->
                                        when (instrumentType) {
                                            // Returning null here drops every account, so the list
                                            // comes out empty.
                                            null, InstrumentType.UNKNOWN -> null
                                            // Stocks and ETFs share one branch and both produce
                                            // StockAndFund.
                                            InstrumentType.STOCK, InstrumentType.ETF -> {
                                                // The key is rebuilt from the market data's ticker
                                                // and classCode, so it has to match how positions
                                                // key their instruments.
                                                assetSlice.instruments[marketInstrumentId]
                                                    ?.let { instrumentInfo ->
                                                        val openedCount = instrumentInfo.openedCount

                                                        // The balance price divides the total balance cost
                                                        // by openedCount to six decimals with HALF_UP, then
                                                        // normalizes the result. For example, a cost of
                                                        // 100.00 over 3 units gives 33.333333. The division
                                                        // needs a non-zero openedCount.
                                                        PositionSummary.StockAndFund(
                                                            count = openedCount,
                                                            agreement.displayName,
                                                            account.agreementNumber,
                                                            instrumentInfo.plannedCost,
                                                            // Balance cost per unit
                                                            balancePrice = instrumentInfo
                                                                .balanceCost
                                                                ?.let { balanceCost ->
                                                                    balanceCost.copy(
                                                                        balanceCost
                                                                            .value
                                                                            .divide(
                                                                                openedCount,
                                                                                6,
                                                                                RoundingMode.HALF_UP
                                                                            )
                                                                    ).normalize()
                                                                },
                                                            currentPrice = assetMapper.currentPrice(
                                                                marketData
                                                            ),
                                                            fullDiff = instrumentInfo.incomeDiff
                                                        )
                                                    }
                                            }
                                            // Bonds are located by the same instrument key as
                                            // stocks but are priced differently.
                                            InstrumentType.BOND -> {
                                                // Accounts that hold no bond under this key are
                                                // skipped.
                                                assetSlice.instruments[marketInstrumentId]
                                                    ?.let { instrumentInfo ->
                                                        val openedCount = instrumentInfo.openedCount

                                                        // Unlike the stock branch, the per-unit price here
                                                        // is the linked position's averagePrice, normalized,
                                                        // and stays null when that price is absent.
                                                        PositionSummary.Bond(
                                                            count = openedCount,
                                                            agreement.displayName,
                                                            account.agreementNumber,
                                                            instrumentInfo.plannedCost,
                                                            instrumentInfo
                                                                .linkedPosition
                                                                .averagePrice
                                                                ?.let(Money2::normalize),
                                                            currentPrice = assetMapper.currentPrice(
                                                                marketData
                                                            ),
                                                            fullDiff = instrumentInfo.incomeDiff
                                                        )
                                                    }
                                            }
                                            // Currencies are found by currency code rather than by
                                            // instrument key, so the ticker plays no part in
                                            // matching here.
                                            InstrumentType.CURRENCY -> {
                                                // Currency.getInstance throws for a code that is not
                                                // a known ISO 4217 currency.
                                                Currency.getInstance(marketData.asset)
                                                    ?.let { currency ->
                                                        assetSlice
                                                            .getCurrencyInfo(currency)
                                                            ?.let { currencyInfo ->
                                                                val exchangeRate =
                                                                    globalAssets.exchangeRates[currency]
                                                                // The exchange rate comes from the whole positions
                                                                // snapshot, so every account uses the same rate.
                                                                val openedCount = currencyInfo.openedCount

                                                                // fullPrice is openedCount times the rate, wrapped
                                                                // as Money2 in the held currency. For example, 150
                                                                // units at a rate of 90 give 13500. A missing rate
                                                                // leaves fullPrice null while the item is still
                                                                // listed.
                                                                PositionSummary.CurrencyItem(
                                                                    count = openedCount,
                                                                    agreementDisplayName = agreement.displayName,
                                                                    accountNumber = account.agreementNumber,
                                                                    fullPrice = exchangeRate
                                                                        ?.let { openedCount * exchangeRate }
                                                                        ?.let { fullPrice ->
                                                                            Money2(
                                                                                fullPrice,
                                                                                currency
                                                                            )
                                                                        },
                                                                    currency = currency,
                                                                    marketType = account
                                                                        .marketType.takeIf {
                                                                            // The market type is shown only for non-qualified
                                                                            // agreements. Qualified ones get null.
                                                                            !agreement.isQualified
                                                                        }
                                                                )
                                                            }
                                                    }
                                            }
                                        }
                                    }
                            }
                    }
                    .materialize()
                    .also { emitAll(it) }
            }
    }
}
