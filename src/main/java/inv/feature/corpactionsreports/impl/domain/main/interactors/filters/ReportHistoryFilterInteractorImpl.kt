/*
 * Supplies the report history filter options and applies a chosen selection to a list of report
 * items. getFilters takes report types and statuses from the shared ReportFilters and loads
 * brokerage accounts on the IO dispatcher. The session methods read the primary selection or write
 * the secondary one, and clear carries the secondary selection into the primary. addItems keeps
 * only the items that pass every active criterion of the selection it is given.
 */
package inv.feature.corpactionsreports.impl.domain.main.interactors.filters

import app.coroutines.DispatcherProvider
import meltenor.reports.MelteNorReportsRepository
import date.format2.DatePeriods
import app.meltenor.reports.ReportHistoryFilterSelection
import app.meltenor.reports.ReportHistoryFilters
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import app.reports.model.ReportHistoryItem
import reports.ReportFilters
import app.session3.SessionRepository

internal class ReportHistoryFilterInteractorImpl(
    private val melteNorReportsRepository: MelteNorReportsRepository,
    private val reportFilters: ReportFilters,
    private val dispatcherProvider: DispatcherProvider,
) : SessionRepository {

    override suspend fun getFilters(): ReportHistoryFilters {
        val reportTypes = reportFilters.reportTypes
        // Contracts that fail to load fall back to an empty account list
        val accounts = withContext(dispatcherProvider.ioDispatcher){
            // CancellationException is rethrown before the general catch, so cancelling the caller
            // still stops the coroutine instead of turning into an empty list.
            try { melteNorReportsRepository.loadBrokerageContracts(false).accounts }
            catch (e: CancellationException){ throw e }
            catch (e: Throwable) { emptyList<ReportBrokerageContracts.ReportAccDetails>() }
        }
        val statuses = reportFilters.reportStatuses
        return ReportHistoryFilters(
            reportTypes,
            accounts,
            statuses,
        )
    }

    /**
     * Reads the primary filter, while setCurrentSession writes the secondary one; the two meet only
     * through clear.
     */
    override fun getCurrentSession(): ReportHistoryFilterSelection {
        return reportFilters.primaryFilter
    }

    /**
     * Writes only the secondary filter, so getCurrentSession keeps returning the primary one until
     * clear runs.
     */
    override fun setCurrentSession(selection: ReportHistoryFilterSelection) {
        reportFilters.secondaryFilter = selection
    }

    override fun getDefaultSession(): ReportHistoryFilterSelection {
        return reportFilters.secondaryFilter
    }

    /**
     * Copies the secondary selection into the primary one, so the next getCurrentSession returns
     * what was last stored through setCurrentSession.
     */
    override fun clear() {
        reportFilters.primaryFilter = getDefaultSession()
    }

    override fun addItems(
        list: List<ReportHistoryItem>,
        session: ReportHistoryFilterSelection,
    ): ArrayList<ReportHistoryItem> {
        // An empty type, account or status set, or a null period, puts no limit on that field. The
        // period check converts orderDate to epoch millis in the system default zone and keeps the
        // item only when it lies between the converted start and end, with both bounds inclusive.
        // For example, if accountFilter holds contract A and the other filters are empty, an item
        // for contract B is dropped, while an item for A is kept whatever its type, status or
        // date. The result is a new list, and the input list is left as it was.
        return ArrayList(
            list
                .filter { item ->
                    (
                            session.typeFilter.isEmpty() ||
                                    session.typeFilter.contains(item.orderType)
                            ) && (
                            session.accountFilter.isEmpty() ||
                                    session.accountFilter.map {
                                        // The selected contract numbers are rebuilt for each item,
                                        // and items are matched by contract number alone, not by
                                        // the whole account object.
                                        it.contractNum
                                    }.contains(item.brokContractNum)
                            ) && (
                            session.statusFilter.isEmpty() ||
                                    session.statusFilter.contains(item.status)
                            ) && (
                            session.periodFilter == null || (
                                    DatePeriods.toEpochMillisAtTime(
                                        session.periodFilter.startDateInMillis,
                                        null,
                                        3,
                                    ) <= item.orderDate
                                        .atZone(ZoneId.systemDefault())
                                        .toInstant()
                                        .toEpochMilli() &&
                                            DatePeriods.toEpochMillisAtTime(
                                                session.periodFilter.endDateInMillis,
                                                LocalTime.MAX,
                                                1,
                                            ) >= item.orderDate
                                        .atZone(ZoneId.systemDefault())
                                        .toInstant()
                                        .toEpochMilli()
                                    )
                            )
                }
        )
    }

}
