/*
 * Exposes the status part of the report history filters as a selectable set. Reads and writes
 * touch only the secondary filter in ReportFilters, and the statuses offered as choices come from
 * the session repository.
 */
package inv.feature.corpactionsreports.impl.domain.main.interactors.filters

import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import reports.ReportFilters
import app.repository.SetResultRepository
import app.session3.SessionRepository

class ReportStatusFilterInteractor(
    private val sessionRepository: SessionRepository,
    private val reportFilters: ReportFilters,
) : SetResultRepository<ReportStatus> {

    override fun getCurrent(): Set<ReportStatus> =
        reportFilters.secondaryFilter.statusFilter

    override fun setCurrent(selected: Set<ReportStatus>) {
        // Replaces the secondary filter with a copy, so its type, account and period choices stay
        // unchanged.
        reportFilters.secondaryFilter = reportFilters.secondaryFilter.copy(
            statusFilter = selected,
        )
    }

    override fun observeList(): Flow<InvestorResult<List<ReportStatus>>> {
        // Wraps the suspend getFilters call as a one-value flow that emits its status list as
        // Success.
        return (sessionRepository::getFilters).asFlow().map {
            InvestorResult.Success(it.statusFilter)
        }
    }
}
