/*
 * Outer flow of the currency pipeline; it does no work until collected and adds loading-result
 * filtering on top of the sorted, split flow.
 */
package ru.melrano.sberinvestor.market.doman.currency

import instrument.InstrumentInfo
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import share.instrument.models.domain.currency.SettlementType

/**
 * Flow that leaves out loading results of the source flow.
 */
public class CurrencyListInteractorFilterFlow(
    private val source: CurrencyListInteractorMapFlow
) : Flow<InvestorResult<Map<SettlementType, List<InstrumentInfo>>>> {
    /**
     * Each call wraps the given collector in a new filter collector and collects the source with
     * it.
     */
    override suspend fun collect(collector: FlowCollector<InvestorResult<Map<SettlementType, List<InstrumentInfo>>>>) =
        source.collect(CurrencyListInteractorFilterCollector(collector))
}
