/*
 * Serves report-history filters from a ReportStorage that holds two slots: the applied filter and
 * a preselected one that is being edited. Reading the primary filter resets the preselection to
 * it. Setting the primary filter commits a selection and empties the preselection, and the
 * secondary getter fills an empty preselection lazily. The report type and status choices are
 * fixed lists.
 */
package app.velnotro.reports;

import app.meltenor.reports.ReportHistoryFilterSelection;
import app.reports2.ReportStorage;
import inv.feature.corpactionsreports.api.domain.models.ReportStatus;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import reports.ReportFilters;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReportsStorageImpl implements ReportFilters {
    public final ReportStorage storage;

    @Override
    public List<ReportType> getReportTypes() {
        // Fixed order of three report types, rebuilt on each call.
        return CollectionsKt.listOf(new ReportType[]{ReportType.DEPO_REPORT_DATE, ReportType.DEPO_REPORT_PERIOD, ReportType.PAYOUT_REPORT});
    }

    @Override
    public List<ReportStatus> getReportStatuses() {
        return CollectionsKt.listOf(new ReportStatus[]{ReportStatus.IN_PROGRESS, ReportStatus.EXECUTED, ReportStatus.DECLINED});
    }

    public ReportsStorageImpl(ReportStorage reportStorage) {
        this.storage = reportStorage;
    }

    @Override
    public ReportHistoryFilterSelection getPrimaryFilter() {
        ReportHistoryFilterSelection appliedFilter = this.storage.getAppliedFilter();
        // With nothing applied, a fresh default selection is returned and is not saved as the
        // applied filter.
        if (appliedFilter == null) {
            appliedFilter = new ReportHistoryFilterSelection();
        }
        // Reading the primary filter replaces any pending preselection, so a selection given to
        // setSecondaryFilter is overwritten unless setPrimaryFilter ran first.
        this.storage.setPreselectedFilter(appliedFilter);
        return appliedFilter;
    }

    @Override
    public void setPrimaryFilter(ReportHistoryFilterSelection reportHistoryFilterSelection) {
        this.storage.setAppliedFilter(reportHistoryFilterSelection);
        // Clearing the preselection makes the next getSecondaryFilter start from the selection
        // just applied.
        this.storage.setPreselectedFilter(null);
    }

    @Override
    public ReportHistoryFilterSelection getSecondaryFilter() {
        ReportHistoryFilterSelection preselectedFilter = this.storage.getPreselectedFilter();
        // An empty preselection is seeded from the applied filter, or from a fresh default, and
        // saved so later reads return that same object.
        if (preselectedFilter == null) {
            ReportHistoryFilterSelection appliedFilter = this.storage.getAppliedFilter();
            if (appliedFilter == null) {
                appliedFilter = new ReportHistoryFilterSelection();
            }
            // Both slots may then hold the same object reference.
            preselectedFilter = appliedFilter;
            this.storage.setPreselectedFilter(preselectedFilter);
        }
        return preselectedFilter;
    }

    @Override
    public void setSecondaryFilter(ReportHistoryFilterSelection reportHistoryFilterSelection) {
        this.storage.setPreselectedFilter(reportHistoryFilterSelection);
    }
}
