/*
 * Narrows each list of agreement positions to the first entry whose agreement number matches,
 * keeping the result's state and code. Error results are forwarded unchanged.
 */
package inv.feature.user.impl.data

import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import share.app.entity.AgreementPositions

internal class AgreementPositionCollector(
    private val downstream: FlowCollector<InvestorResult<AgreementPositions>>,
    private val agreementNumber: String,
) : FlowCollector<InvestorResult<List<AgreementPositions>>> {
    override suspend fun emit(value: InvestorResult<List<AgreementPositions>>) {
        // When nothing matches, Success becomes an invalid-result Error. Loading without data
        // stays Loading(null), but a Loading list that lacks the number also becomes an Error; for
        // example, Loading(emptyList()) yields Error(INVALID_RESULT).
        downstream.emit(
            when (value) {
                // A missing agreement is reported as an invalid result.
                is InvestorResult.Success -> value.data
                    .firstOrNull { it.agreementNumber == agreementNumber }
                    ?.let { InvestorResult.Success(value.code, it) }
                    ?: InvestorResult.Error(CodeState.INVALID_RESULT)

                is InvestorResult.Loading -> value.data
                    ?.firstOrNull { it.agreementNumber == agreementNumber }
                    ?.let { InvestorResult.Loading(it) }
                    ?: if (value.data == null) InvestorResult.Loading(null) else InvestorResult.Error(
                        CodeState.INVALID_RESULT
                    )

                is InvestorResult.Error -> value
            }
        )
    }
}
