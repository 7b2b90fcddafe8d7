/*
 * Wraps a flow of full agreement results so that collecting it collects the source through
 * NotLoadingFilterCollector, and only non-loading results reach the downstream collector.
 */
package inv.feature.user.impl.data

import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.portfolio.positions.AgreementPositionsFull

internal class FilteredFullAgreementsFlow(
    private val source: Flow<InvestorResult<List<AgreementPositionsFull>>>,
) : Flow<InvestorResult<List<AgreementPositionsFull>>> {

    override suspend fun collect(collector: FlowCollector<InvestorResult<List<AgreementPositionsFull>>>) {
        source.collect(NotLoadingFilterCollector(collector))
    }
}
