/*
 * Report operations exposed to Java as Kotlin suspend functions: both loaders take a Continuation
 * and return Object, while requestReport is an ordinary call with no result.
 */
package meltenor.reports;

import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;

import kotlin.coroutines.Continuation;

import report.ReportCosts;
import report.ReportCreationSummary;

public interface MelteNorReportsRepository {
    Object loadReport(ReportType reportType, Continuation<? super ReportCosts> continuation);

    Object loadBrokerageContracts(boolean refresh, Continuation<? super ReportBrokerageContracts> continuation);

    void requestReport(ReportCreationSummary reportCreationSummary);
}
