/*
 * Offers the market types a history filter can choose from and records the chosen ones.
 * observeList reloads accounts each time the pending filter in FilterStore emits, then reduces
 * them to distinct market types of the filter's agreements. getCurrent and setCurrent read and
 * write marketTypes on the store's current filter.
 */
package inv.feature.history.impl.filter.domain.interactor

import user.agreements.AccountsRepository
import app.history5.FilterStore
import app.history5.HistoryFilter
import inv.network.entity.account.Account
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.repository.SetResultRepository

class MarketFilterInteractor(private val filterStore: FilterStore, private val accountRepository: AccountsRepository) : SetResultRepository<MarketType> {
    override fun getCurrent(): Set<MarketType> = filterStore.getFilter()?.marketTypes ?: emptySet()

    override fun observeList(): Flow<InvestorResult<List<MarketType>>> =
        filterStore.pendingFilterFlow.map { filter ->
            val result = accountRepository.loadAccounts(false)
            when (result) {
                is InvestorResult.Loading -> InvestorResult.Loading(result.data?.marketTypesOf(filter))
                is InvestorResult.Success -> InvestorResult.Success(result.code, result.data.marketTypesOf(filter))
                is InvestorResult.Error -> result
            }
        }

    // Without any selected or preselected agreement, all accounts are taken into account
    private fun List<Account>.marketTypesOf(filter: HistoryFilter?): List<MarketType> {
        // Example: agreements {A} plus preselected B give {A, B}; with neither, the empty set
        // turns into null, which the next line treats as matching every account.
        val agreementNumbers: Set<String>? = ((filter?.agreements ?: emptySet()) + listOfNotNull(filter?.preselectedAgreement)).toSet().takeIf { it.isNotEmpty() }
        return this.filter { agreementNumbers?.contains(it.agreementNumber) ?: true }.map { it.marketType }.distinct()
    }
    override fun setCurrent(selected: Set<MarketType>) {
        // When getFilter returns null, updateFilter receives null rather than a filter holding the
        // selection.
        filterStore.updateFilter(filterStore.getFilter()?.copy(marketTypes = selected))
    }


}
