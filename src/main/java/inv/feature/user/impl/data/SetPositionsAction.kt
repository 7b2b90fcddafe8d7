/*
 * Stores positions through the repository's user data setter only on Success. Loading and Error
 * results are ignored, so this call leaves stored positions untouched.
 */
package inv.feature.user.impl.data

import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult

internal class SetPositionsAction(
    private val repository: AccountsRepositoryImpl,
) {
    suspend operator fun invoke(result: InvestorResult<PortfolioPositionData>) {
        when (result) {
            is InvestorResult.Success -> {
                repository.userDataSetter.setPositions(result.data)
            }

            is InvestorResult.Loading -> Unit

            is InvestorResult.Error -> Unit
        }
    }
}
