/*
 * Maps backend status strings to ReportStatus, with PROCESSING and ACCEPTED_BY_DEPO both meaning
 * IN_PROGRESS.
 */
package velnotro.reports.convert;

import inv.feature.corpactionsreports.api.domain.models.ReportStatus;

import converter.Converter;

public final class ReportStatusConverter extends Converter<String, ReportStatus> {
    public static ReportStatus toReportStatus(String status) {
        // Matching is exact and case-sensitive; any other string throws IllegalArgumentException,
        // and a null status throws NullPointerException from the string switch.
        switch (status) {
            case "PROCESSING":
            case "ACCEPTED_BY_DEPO":
                return ReportStatus.IN_PROGRESS;
            case "DECLINED":
                return ReportStatus.DECLINED;
            case "IMPLEMENTED":
                return ReportStatus.EXECUTED;
            default:
                throw new IllegalArgumentException("Неизвестный тип отчёта/выписки: ".concat(status));
        }
    }

    @Override
    public ReportStatus convert(String status) {
        return toReportStatus(status);
    }
}
