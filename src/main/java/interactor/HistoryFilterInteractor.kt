package interactor

import app.history5.FilterStore
import inv.network.entity.account.Account
import inv.util.result.InvestorResult

/** The operations history filter's store and the accounts that it offers. */
interface HistoryFilterInteractor {
    val filterStore: FilterStore
    suspend fun getAvailableAccounts(agreementNumber: String?): InvestorResult<List<Account>>
    suspend fun selectAgreement(agreementNumber: String?): InvestorResult<List<Account>>
}
