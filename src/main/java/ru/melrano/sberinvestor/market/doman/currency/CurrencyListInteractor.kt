package ru.melrano.sberinvestor.market.doman.currency

import app.instrument5.InstrumentInfo2 as InstrumentInfo
import inv.network.entity.enums.DictionaryInstrumentSettlementType
import share.instrument.data.repository.InstrumentsRepository
import app.sync.QualificationChecker

class CurrencyListInteractor(
    private val repository: InstrumentsRepository,
    private val quoteMapper: QualificationChecker
) {

    /**
     * Matches instruments whose settlement type equals ST0's value; the map collector files these
     * under TODAY.
     */
    val todaySettlementFilterPredicate: (InstrumentInfo) -> Boolean =
        {
            instrument ->
            instrument.instrument.settlementType ==
                DictionaryInstrumentSettlementType.ST0.value
        }

    /**
     * Same test against ST1 for TOMORROW. An instrument matching neither predicate appears in no
     * list.
     */
    val tomorrowSettlementFilterPredicate: (InstrumentInfo) -> Boolean =
        {
            instrument ->
            instrument.instrument.settlementType ==
                DictionaryInstrumentSettlementType.ST1.value
        }
}
