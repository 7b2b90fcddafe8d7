package inv.feature.history.api.domain.model

/**
 * Where a history item comes from, by the server's itemtype value; an unmatched value is UNKNOWN.
 */
enum class OperationSourceType(val value: String) {
    DATE("date"),
    UNKNOWN("unknown"),
}
