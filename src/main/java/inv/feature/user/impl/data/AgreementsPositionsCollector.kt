/*
 * Regroups a stream of per-account position results into per-agreement results and hands each
 * converted value straight to the wrapped downstream collector. The result state is kept as it
 * came: Success and Loading payloads are regrouped by agreement number, and errors pass through
 * untouched.
 */
package inv.feature.user.impl.data

import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions

internal class AgreementsPositionsCollector(
    private val collector: FlowCollector<InvestorResult<List<AgreementPositions>>>,
) : FlowCollector<InvestorResult<List<AccountPositions>>> {

    override suspend fun emit(value: InvestorResult<List<AccountPositions>>) {
        val transformed: InvestorResult<List<AgreementPositions>> = when (value) {
            is InvestorResult.Success -> {
                val data = toAgreementPositions(value.data)
                InvestorResult.Success(code = value.code, data = data)
            }

            is InvestorResult.Loading -> {
                // A Loading with null data stays Loading(null); only non-null partial data is
                // regrouped.
                val data = value.data?.let(::toAgreementPositions)
                InvestorResult.Loading(data = data)
            }

            is InvestorResult.Error -> value
        }

        collector.emit(transformed)
    }

    private fun toAgreementPositions(
        accountPositions: List<AccountPositions>,
    ): List<AgreementPositions> {
        // groupBy keeps keys in first-seen order, so accounts A1(agreement 7), A2(agreement 9),
        // A3(agreement 7) give agreement 7 with [A1, A3], then agreement 9 with [A2].
        val groupedBy = accountPositions.groupBy { it.account.agreementNumber }

        return groupedBy.map { (agreementNumber, accountPositions) ->
            AgreementPositions(
                accounts = accountPositions,
                agreementNumber = agreementNumber,
            )
        }
    }
}
