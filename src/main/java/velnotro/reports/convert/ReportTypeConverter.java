/*
 * Converts between ReportType and the backend type names AccountsRC91, AccountsRC92 and
 * PaymentsOnSecurities; convert uses toTypeName, while reverse maps a name back and throws
 * IllegalArgumentException for unknown names.
 */
package velnotro.reports.convert;

import inv.feature.corpactionsreports.api.domain.models.ReportType;

import kotlin.NoWhenBranchMatchedException;

import converter.Converter;

public final class ReportTypeConverter extends Converter<ReportType, String> {
    // Mapping follows the declaration order of ReportType.
    public static String toTypeName(ReportType type) {
        // Adding or reordering ReportType constants shifts these ordinals; any ordinal above 2
        // throws NoWhenBranchMatchedException.
        switch (type.ordinal()) {
            case 0:
                return "AccountsRC91";
            case 1:
                return "AccountsRC92";
            case 2:
                return "PaymentsOnSecurities";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static ReportType reverse(String typeName) {
        // A round trip through toTypeName and reverse returns the same constant only if
        // DEPO_REPORT_DATE, DEPO_REPORT_PERIOD and PAYOUT_REPORT have ordinals 0, 1 and 2.
        switch (typeName) {
            case "PaymentsOnSecurities":
                return ReportType.PAYOUT_REPORT;
            case "AccountsRC91":
                return ReportType.DEPO_REPORT_DATE;
            case "AccountsRC92":
                return ReportType.DEPO_REPORT_PERIOD;
            default:
                throw new IllegalArgumentException("Неизвестный тип отчёта/выписки: ".concat(typeName));
        }
    }

    @Override
    public String convert(ReportType type) {
        return toTypeName(type);
    }
}
