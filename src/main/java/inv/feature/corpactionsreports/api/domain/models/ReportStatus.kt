package inv.feature.corpactionsreports.api.domain.models

/**
 * State of an ordered depository report: still processed, executed, or declined.
 */
enum class ReportStatus {
    IN_PROGRESS,
    EXECUTED,
    DECLINED,
}
