/*
 * Adapts report-type filtering to SetResultRepository. The list of available types comes from the
 * session repository's filters. The current selection lives in secondaryFilter of the shared
 * ReportFilters holder, which getCurrent reads and setCurrent replaces with a copy.
 */
package inv.feature.corpactionsreports.impl.domain.main.interactors.filters

import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import reports.ReportFilters
import app.repository.SetResultRepository
import app.session3.SessionRepository

class ReportTypeFilterInteractor(
    private val filterSource: SessionRepository,
    private val stateHolder: ReportFilters,
) : SetResultRepository<ReportType> {

    override fun getCurrent(): Set<ReportType>? =
        stateHolder.secondaryFilter.typeFilter

    /**
     * Emits once per collection and always wraps the value in Success, so a throw from getFilters
     * reaches the collector as an exception.
     */
    override fun observeList(): Flow<InvestorResult<List<ReportType>>> = flow {
        emit(filterSource.getFilters())
    }.map { InvestorResult.Success(it.typeFilter) }

    override fun setCurrent(selection: Set<ReportType>) {
        stateHolder.secondaryFilter = stateHolder.secondaryFilter.copy(typeFilter = selection)
    }
}
