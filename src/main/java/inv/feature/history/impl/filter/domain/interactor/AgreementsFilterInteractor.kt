/*
 * Exposes the history filter's agreement selection as a set-valued repository. Reads and writes go
 * to the filter store, while the selectable list comes from accounts and is recomputed each time
 * the pending filter changes.
 */
package inv.feature.history.impl.filter.domain.interactor

import user.agreements.AccountsRepository
import app.history5.FilterStore
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import app.repository.SetResultRepository

class AgreementsFilterInteractor internal constructor(
    private val filterStorage: FilterStore,
    internal val accountRepository: AccountsRepository,
) : SetResultRepository<String> {

    override fun getCurrent(): Set<String> {
        return filterStorage.getFilter()?.agreements ?: emptySet()
    }

    override fun observeList(): Flow<InvestorResult<List<String>>> {
        return AgreementsFilterItemsFlow(filterStorage.pendingFilterFlow, this)
    }

    override fun setCurrent(items: Set<String>) {
        val filter = filterStorage.getFilter()
        // With no stored filter, updateFilter receives null rather than a new filter.
        filterStorage.updateFilter(filter?.copy(agreements = items))
    }
}
