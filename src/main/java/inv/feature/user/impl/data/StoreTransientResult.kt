/*
 * Overwrites the repository's transient result with the given one, which readTransientResult then
 * returns.
 */
package inv.feature.user.impl.data

import app.portfolio.positions.AgreementPositionsTransient
import inv.util.result.InvestorResult

internal fun AccountsRepositoryImpl.storeTransientResult(result: InvestorResult<List<AgreementPositionsTransient>>) {
    transientResult = result
}
