/*
 * On each collection, collects the pending filter flow through an AgreementsFilterItemsCollector,
 * so every filter change emits a freshly computed agreement list downstream.
 */
package inv.feature.history.impl.filter.domain.interactor

import app.history5.HistoryFilter
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("DataFlowIssue")
internal class AgreementsFilterItemsFlow(
    private val flow: Flow<HistoryFilter?>,
    private val interactor: AgreementsFilterInteractor,
) : Flow<InvestorResult<List<String>>> {

    override suspend fun collect(
        collector: FlowCollector<InvestorResult<List<String>>>,
    ) = flow.collect(AgreementsFilterItemsCollector(collector, interactor))
}
