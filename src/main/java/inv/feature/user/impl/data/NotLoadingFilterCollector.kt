/*
 * Forwards only Success and Error results to the wrapped collector. Loading values, including any
 * partial data they carry, never reach downstream.
 */
package inv.feature.user.impl.data

import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import app.portfolio.positions.AgreementPositionsFull

internal class NotLoadingFilterCollector(
    private val collector: FlowCollector<InvestorResult<List<AgreementPositionsFull>>>,
) : FlowCollector<InvestorResult<List<AgreementPositionsFull>>> {

    override suspend fun emit(value: InvestorResult<List<AgreementPositionsFull>>) {
        // Intermediate loading results are dropped.
        if (value !is InvestorResult.Loading) {
            collector.emit(value)
        }
    }
}
