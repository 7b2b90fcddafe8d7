package inv.feature.nontrade.api.presentation.model

/**
 * Outcome of a money operation as the result screen shows it.
 */
enum class OperationStatus {
    SUCCESS,
    ERROR,
    FAIL,
    TIMEOUT,
    UNKNOWN,
}
