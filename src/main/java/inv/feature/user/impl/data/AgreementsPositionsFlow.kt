/*
 * On each collection, collects the per-account source through AgreementsPositionsCollector, so
 * downstream receives per-agreement results in the same states and order as the source emitted
 * them.
 */
package inv.feature.user.impl.data

import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions

internal class AgreementsPositionsFlow(
    private val source: Flow<InvestorResult<List<AccountPositions>>>,
) : Flow<InvestorResult<List<AgreementPositions>>> {

    override suspend fun collect(collector: FlowCollector<InvestorResult<List<AgreementPositions>>>) {
        source.collect(AgreementsPositionsCollector(collector))
    }
}
