package app.loader

import app.portfolio2.PortfolioPositionHolder
import inv.network.entity.account.Account
import inv.network.entity.agreement.Agreement
import inv.util.result.InvestorResult

/**
 * Loads the user's accounts, agreements and agreement slices for the accounts repository in the
 * modified portfolio design.
 */
interface SuspendLoader {
    suspend fun loadItems(): InvestorResult<List<Account>>

    suspend fun refreshItems(): InvestorResult<List<Agreement>>

    suspend fun loadAgreementSlices(force: Boolean): InvestorResult<PortfolioPositionHolder>
}
