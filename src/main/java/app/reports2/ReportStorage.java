/*
 * Declares get/set pairs for the reports feature's state: brokerage contracts, deposit hints,
 * history items, the preselected and applied history filters, and the creation summary. Each
 * setter pairs with a getter of the same type, and implementations decide where each value is
 * kept.
 */
package app.reports2;

import app.meltenor.reports.ReportHistoryFilterSelection;
import app.reports.model.ReportHint;
import app.reports.model.ReportHistoryItem;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;
import report.ReportCreationSummary;

import java.util.List;

public interface ReportStorage {

    ReportBrokerageContracts getContracts();

    List<ReportHint> getDepoHints();

    List<ReportHistoryItem> getHistory();

    void setContracts(ReportBrokerageContracts contracts);

    void setDepoHints(List<ReportHint> hints);

    void setPreselectedFilter(ReportHistoryFilterSelection filter);

    ReportHistoryFilterSelection getPreselectedFilter();

    void setCreationSummary(ReportCreationSummary summary);

    ReportCreationSummary getCreationSummary();

    ReportHistoryFilterSelection getAppliedFilter();

    void setHistory(List<ReportHistoryItem> history);

    void setAppliedFilter(ReportHistoryFilterSelection filterSelection);
}
