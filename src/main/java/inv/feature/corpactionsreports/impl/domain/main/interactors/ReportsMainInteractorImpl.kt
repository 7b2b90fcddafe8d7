/*
 * Implements PurchaseRepository by forwarding item reads and writes to a ReportItemSource and
 * combining loaded items with the current session from the session repository.
 * fetchPurchaseSummary loads the items, adds them to the session and reports whether any session
 * filter is active.
 */
package inv.feature.corpactionsreports.impl.domain.main.interactors

import purchases.PurchaseRepository

import app.reports.model.ReportHint
import app.reports.model.ReportsData
import app.reports.model.ReportsHistoryData
import app.session3.SessionRepository as ReportSessionRepository

import reports.ReportItemSource

internal class ReportsMainInteractorImpl(
    private val repository: ReportItemSource,
    private val stateMapper: ReportSessionRepository,
) : PurchaseRepository {

    override fun getPurchases(): List<ReportHint> {
        return repository.getItems()
    }

    override suspend fun fetchPurchaseSummary(fromServer: Boolean): ReportsHistoryData {
        val hints = repository.loadItems(fromServer)
        val result = stateMapper.addItems(hints, stateMapper.getCurrentSession())
        val filters = stateMapper.getCurrentSession()
        // Filters count as applied when any of the three filter collections is non-empty or a
        // period is set; all three empty with a null period gives false.
        val isFiltersApplied = with(filters) {
            typeFilter.isNotEmpty() ||
                    accountFilter.isNotEmpty() ||
                    statusFilter.isNotEmpty() ||
                    periodFilter != null
        }
        return ReportsHistoryData(
            result,
            isFiltersApplied = isFiltersApplied
        )
    }

    override fun savePurchase(item: ReportHint) {
        repository.addItem(item)
    }

    override fun getSettings() = ReportsData(
        stateMapper.getCurrentSession(),
    )
}
