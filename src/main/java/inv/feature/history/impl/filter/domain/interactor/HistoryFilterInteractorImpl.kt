/*
 * Loads the accounts and narrows them to one agreement number, keeping the Loading, Success or
 * Error state of the repository result. selectAgreement first stores the number as the search
 * query in the shared FilterStore and only then loads, so the store changes even when loading
 * fails.
 */
package inv.feature.history.impl.filter.domain.interactor

import user.agreements.AccountsRepository
import interactor.HistoryFilterInteractor
import app.history5.FilterStore
import inv.network.entity.account.Account
import inv.util.result.InvestorResult

class HistoryFilterInteractorImpl(override val filterStore: FilterStore, private val accountRepository: AccountsRepository) : HistoryFilterInteractor {
    override suspend fun getAvailableAccounts(agreementNumber: String?): InvestorResult<List<Account>> {
        val result = accountRepository.loadAccounts(false)
        return when (result) {
            is InvestorResult.Loading -> InvestorResult.Loading(result.data?.byAgreement(agreementNumber))
            is InvestorResult.Success -> InvestorResult.Success(result.code, result.data.byAgreement(agreementNumber))
            is InvestorResult.Error -> result
        }
    }

    private fun List<Account>.byAgreement(agreementNumber: String?): List<Account> {
        // A null number keeps every account; otherwise only exact matches stay, so an unknown
        // number yields an empty list.
        return if (agreementNumber == null) this else filter { it.agreementNumber == agreementNumber }
    }

    override suspend fun selectAgreement(agreementNumber: String?): InvestorResult<List<Account>> {
        filterStore.setSearchQuery(agreementNumber)
        return getAvailableAccounts(agreementNumber)
    }
}
