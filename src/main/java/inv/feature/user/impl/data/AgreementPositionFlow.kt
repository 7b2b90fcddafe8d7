/*
 * Gives a flow view of one agreement's positions. Every collection subscribes to the source list
 * flow through a new AgreementPositionCollector, so the filtering happens per collector, and
 * completion or cancellation follows the source.
 */
package inv.feature.user.impl.data

import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import share.app.entity.AgreementPositions

internal class AgreementPositionFlow(
    private val source: Flow<InvestorResult<List<AgreementPositions>>>,
    private val agreementNumber: String,
) : Flow<InvestorResult<AgreementPositions>> {
    override suspend fun collect(collector: FlowCollector<InvestorResult<AgreementPositions>>) {
        source.collect(
            AgreementPositionCollector(
                downstream = collector,
                agreementNumber = agreementNumber,
            )
        )
    }
}
