/*
 * Middle stage of the currency pipeline: it turns each list result into a map from TODAY and
 * TOMORROW to matching instruments in name order. Success and loading data are each sorted once,
 * then filtered into both buckets, and errors pass through unchanged.
 */
package ru.melrano.sberinvestor.market.doman.currency

import instrument.InstrumentInfo
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import share.instrument.models.domain.currency.SettlementType
import app.instrument.sort.InstrumentNameComparator

/**
 * Collector that sorts the instruments and splits them by settlement type.
 */
class CurrencyListInteractorMapCollector(
    private val downstream: FlowCollector<InvestorResult<Map<SettlementType, List<InstrumentInfo>>>>,
    interactor: CurrencyListInteractor
) : FlowCollector<InvestorResult<List<InstrumentInfo>>> {
    /**
     * Both predicates are read from the interactor once, when this collector is built.
     */
    private val today = interactor.todaySettlementFilterPredicate
    private val tomorrow = interactor.tomorrowSettlementFilterPredicate
    override suspend fun emit(value: InvestorResult<List<InstrumentInfo>>) {
        downstream.emit(
            when (value) {
                is InvestorResult.Success -> {
                    // Keeps the success code. For example, a list whose sorted settlement types
                    // are ST0, ST1, ST0 gives TODAY the first and third and TOMORROW the second,
                    // both still in name order.
                    InvestorResult.Success(
                        value.code,
                        value.data.sortedWith(InstrumentNameComparator<InstrumentInfo>()).let { sortedData ->
                            mapOf(
                                SettlementType.TODAY to sortedData.filter(today),
                                SettlementType.TOMORROW to sortedData.filter(tomorrow)
                            )
                        }
                    )
                }

                is InvestorResult.Loading -> {
                    // If the loading data is null, the loading result carries a null map rather
                    // than empty buckets.
                    val sorted = value.data?.sortedWith(InstrumentNameComparator<InstrumentInfo>())?.let { sortedData ->
                        mapOf(
                            SettlementType.TODAY to sortedData.filter(today),
                            SettlementType.TOMORROW to sortedData.filter(tomorrow)
                        )
                    }
                    InvestorResult.Loading(sorted)
                }

                is InvestorResult.Error -> {
                    value
                }
            }
        )
    }
}
