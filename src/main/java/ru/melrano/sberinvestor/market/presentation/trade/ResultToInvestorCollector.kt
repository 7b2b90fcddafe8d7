/*
 * Adapts an InvestorResult collector to a flow of Kotlin Result values, converting each value with
 * toInvestorResult before passing it on.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import kotlin.Result
import kotlinx.coroutines.flow.FlowCollector

class ResultToInvestorCollector<T>(private val collector: FlowCollector<InvestorResult<T>>) :
    FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) =
        collector.emit(value.toInvestorResult())
}
