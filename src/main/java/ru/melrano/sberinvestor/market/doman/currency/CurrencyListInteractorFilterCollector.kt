/*
 * Last stage of the currency pipeline: it hands success and error results to the wrapped collector
 * and discards loading results.
 */
package ru.melrano.sberinvestor.market.doman.currency

import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import share.instrument.models.domain.currency.SettlementType

/**
 * Collector that drops loading results and passes every other result downstream.
 */
class CurrencyListInteractorFilterCollector<T : Any>(
    private val downstream: FlowCollector<InvestorResult<Map<SettlementType, T>>>
) : FlowCollector<InvestorResult<Map<SettlementType, T>>> {
    override suspend fun emit(value: InvestorResult<Map<SettlementType, T>>) {
        // A loading result is dropped whole, together with any partial map it holds.
        when (value) {
            is InvestorResult.Loading -> Unit
            else -> downstream.emit(value)
        }
    }
}
