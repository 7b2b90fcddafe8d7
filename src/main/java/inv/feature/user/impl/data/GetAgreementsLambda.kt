/*
 * Fetches the agreement list from the repository's web service, converts the response to an
 * InvestorResult and unwraps its agreements field. The state and code are kept, Loading without
 * data stays Loading(null), and errors pass through.
 */
package inv.feature.user.impl.data

import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult

internal class GetAgreementsLambda(
    private val repository: AccountsRepositoryImpl,
) {
    suspend operator fun invoke() =
        when (val result = repository.webService.getListAgreement().toInvestorResult()) {
            is InvestorResult.Success -> InvestorResult.Success(result.code, result.data.agreements)
            is InvestorResult.Loading -> InvestorResult.Loading(result.data?.agreements)
            is InvestorResult.Error -> result
        }
}
