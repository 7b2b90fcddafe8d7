package inv.feature.corpactionsmeeting.impl.domain.details.models

/**
 * Where a vote order on a meeting stands: still processed, carried out or cancelled.
 */
enum class MeetingOperationStatus {
    IN_PROGRESS,
    EXECUTED,
    CANCELED,
}
