package inv.feature.corpactionsreports.api.domain.models

/**
 * The kinds of depository report that can be ordered. The order is fixed: ReportTypeConverter maps
 * ordinals 0, 1 and 2 to the server's type names.
 */
enum class ReportType {
    DEPO_REPORT_DATE,
    DEPO_REPORT_PERIOD,
    PAYOUT_REPORT,
}
