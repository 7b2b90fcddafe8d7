/*
 * Declares loading the report data for a ReportType and submitting a completed
 * ReportCreationSummary.
 */
package app.reports;

import inv.feature.corpactionsreports.api.domain.models.ReportType;

import report.ReportCreationData;
import report.ReportCreationSummary;

import kotlin.coroutines.Continuation;

/** Repository for loading and submitting corp action reports. */
public interface ReportsRepository {

    /**
     * This is the Kotlin suspend form. It returns the ReportCreationData or a suspension marker,
     * and resumes continuation with the result later.
     */
    Object loadReport(ReportType reportType,
                      Continuation<? super ReportCreationData> continuation);

    void submit(ReportCreationSummary summary);
}
