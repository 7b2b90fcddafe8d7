/*
 * Fetches the currency instruments from the repository and wraps that flow in two stages. The
 * first sorts each result by name and splits it into TODAY and TOMORROW buckets. The outer stage
 * then drops loading results. The map collector reads the two predicates below.
 */
package ru.melrano.sberinvestor.market.doman.currency

import instrument.InstrumentInfo
import inv.network.entity.enums.DictionaryInstrumentSettlementType
import inv.network.entity.enums.MainType
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import share.instrument.models.domain.currency.SettlementType
import share.instrument.data.repository.InstrumentsRepository
import app.sync.QualificationChecker

class CurrencyListInteractor(
    private val repository: InstrumentsRepository,
    private val quoteMapper: QualificationChecker
) {

    /**
     * Matches instruments whose settlement type equals the ST0 dictionary value; these fill the
     * TODAY bucket.
     */
    val todaySettlementFilterPredicate: (InstrumentInfo) -> Boolean =
        {
            instrument ->
            instrument.instrument.settlementType ==
                DictionaryInstrumentSettlementType.ST0.value
        }

    /**
     * Matches on ST1 for the TOMORROW bucket; an instrument matching neither predicate lands in no
     * bucket.
     */
    val tomorrowSettlementFilterPredicate: (InstrumentInfo) -> Boolean =
        {
            instrument ->
            instrument.instrument.settlementType ==
                DictionaryInstrumentSettlementType.ST1.value
        }

    /**
     * The currency instruments in name order, split into today's and tomorrow's settlement; loading
     * results are left out.
     */
    fun getCurrencies(): Flow<InvestorResult<Map<SettlementType, List<InstrumentInfo>>>> =
        CurrencyListInteractorFilterFlow(
            CurrencyListInteractorMapFlow(repository.getInstrumentsByMainType(listOf(MainType.CURRENCY)), this)
        )
}
