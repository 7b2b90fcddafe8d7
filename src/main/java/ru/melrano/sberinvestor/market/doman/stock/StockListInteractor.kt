/*
 * Supplies the stock list from the repository's STOCK main-type instruments, optionally narrowed
 * by a quick filter. The mutable quickFilter is read when getInstruments or observeResults is
 * called, while instruments copies it once so later reloads keep the original filter.
 */
package ru.melrano.sberinvestor.market.doman.stock

import toggles.FeatureToggles
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.toMainType
import inv.network.entity.instrument.Instrument
import inv.util.extension.flatMapResultConcat
import inv.util.result.InvestorResult
import instrumentinfo.InstrumentInfo
import instruments.InstrumentSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.settings.market.MarketRefreshConfig
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.doman.toInstrumentsFlow
import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.domain.getInstrumentsLoadingFlow

class StockListInteractor(
    private val instrumentsRepository: InstrumentsRepository,
    private val qualificationChecker: QualificationChecker,
    private val filteringHelper: InstrumentsFilteringHelper,
    private val activityChecker: SessionController,
    private val featureFlags: FeatureToggles,
    private val updateProvider: MarketRefreshConfig,
) : InstrumentSource {
    /**
     * Null means no narrowing, and so does any value while the feature toggle is off.
     */
    var quickFilter: StockTypeQuickFilter? = null

    /**
     * The toggle is checked for each result the repository emits, not once per call, so switching
     * it changes later emissions of a flow that already exists.
     */
    private fun getStocksInternal(actual: Boolean, quickFilter: StockTypeQuickFilter?) = instrumentsRepository
        .getInstrumentsByMainType(
            InstrumentType.STOCK.toMainType(),
            actual,
            qualificationChecker.isQualified(),
            false,
            activityChecker.isActive(),
        ).flatMapResultConcat { stocks ->
            if (quickFilter == null || !featureFlags.isStockTypeQuickFilterEnabled()) {
                flowOf(InvestorResult.Success(stocks))
            } else {
                // Unlike the fund lists, matching here is by exact type name equality, so stocks
                // whose typeName merely contains the filter's are dropped.
                val filtered = stocks.filter { stock ->
                    val typeName = stock.instrument.typeName
                    typeName == quickFilter.typeName
                }
                flowOf(InvestorResult.Success(filtered))
            }
        }

    override fun getInstruments(): Flow<InvestorResult<List<Instrument>>> = getStocksInternal(
        false,
        quickFilter,
    ).toInstrumentsFlow()

    override fun instruments(): Flow<InvestorResult<List<InstrumentInfo>>> {
        // Фильтр фиксируется на момент вызова
        val quickFilter = quickFilter
        // The refresh period is read once, when this method is called.
        val marketRefreshPeriod = updateProvider.getMarketRefreshPeriod()
        return getInstrumentsLoadingFlow(marketRefreshPeriod) {
            // The refresh loads actual data, unlike getInstruments and observeResults.
            getStocksInternal(actual = true, quickFilter)
        }
    }

    /**
     * Counts the stocks getInstruments would list, using the same non-actual load and the current
     * quickFilter.
     */
    override fun observeResults(): Flow<InvestorResult<Int>> = filteringHelper.getFilteringCounter(
        getStocksInternal(false, quickFilter),
    )
}
