/*
 * Contract for an object holding two replaceable ReportHistoryFilterSelection values, primary and
 * secondary. It also exposes lists of ReportType and ReportStatus values; implementations decide
 * where those lists come from.
 */
package reports;

import app.meltenor.reports.ReportHistoryFilterSelection;
import inv.feature.corpactionsreports.api.domain.models.ReportStatus;
import inv.feature.corpactionsreports.api.domain.models.ReportType;

import java.util.List;

public interface ReportFilters {
  ReportHistoryFilterSelection getPrimaryFilter();
  void setPrimaryFilter(ReportHistoryFilterSelection value);
  ReportHistoryFilterSelection getSecondaryFilter();
  void setSecondaryFilter(ReportHistoryFilterSelection value);
  List<ReportType> getReportTypes();
  List<ReportStatus> getReportStatuses();
}
