package inv.feature.corpactionsreports.api.domain.models

/**
 * State of an ordered depository report: still processed, declined, or executed. The history
 * mapper reads the statuses by this declaration order.
 */
enum class ReportStatus {
    IN_PROGRESS,
    DECLINED,
    EXECUTED,
}
