/*
 * Exposes the account part of the report history filters as a selectable set. Reads and writes
 * touch only the secondary filter in ReportFilters, and the accounts offered as choices come from
 * the session repository.
 */
package inv.feature.corpactionsreports.impl.domain.main.interactors.filters

import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import reports.ReportFilters
import app.repository.SetResultRepository
import app.session3.SessionRepository

class ReportAccountFilterInteractor(
    private val sessionRepository: SessionRepository,
    private val reportFilters: ReportFilters,
) : SetResultRepository<ReportBrokerageContracts.ReportAccDetails> {

    override fun getCurrent(): Set<ReportBrokerageContracts.ReportAccDetails> =
        reportFilters.secondaryFilter.accountFilter

    override fun setCurrent(selected: Set<ReportBrokerageContracts.ReportAccDetails>) {
        // Replaces the secondary filter with a copy, so its other selections stay as they were.
        reportFilters.secondaryFilter = reportFilters.secondaryFilter.copy(
            accountFilter = selected,
        )
    }

    override fun observeList(): Flow<InvestorResult<List<ReportBrokerageContracts.ReportAccDetails>>> {
        // Turns the suspend getFilters call into a flow that emits one Success holding the account
        // list it returns.
        return (sessionRepository::getFilters).asFlow().map {
            InvestorResult.Success(it.accountFilter)
        }
    }
}
