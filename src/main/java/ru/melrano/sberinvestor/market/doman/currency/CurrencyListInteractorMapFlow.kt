package ru.melrano.sberinvestor.market.doman.currency

import instrument.InstrumentInfo
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import share.instrument.models.domain.currency.SettlementType

/**
 * Flow that sorts the instruments of the source flow and splits them by settlement type.
 */
public class CurrencyListInteractorMapFlow(
    private val source: Flow<InvestorResult<List<InstrumentInfo>>>,
    private val interactor: CurrencyListInteractor
) : Flow<InvestorResult<Map<SettlementType, List<InstrumentInfo>>>> {
    /**
     * Each collect builds its own map collector over a new collection of the source. Sorting and
     * splitting therefore run again for every collector.
     */
    override suspend fun collect(collector: FlowCollector<InvestorResult<Map<SettlementType, List<InstrumentInfo>>>>) =
        source.collect(CurrencyListInteractorMapCollector(collector, interactor))
}
