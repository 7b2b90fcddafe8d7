package inv.feature.corpactionsbuybacks.impl.presentation.participate.models

/**
 * Outcome of a buyback participation order as the completion screen shows it.
 */
enum class OperationStatus {
    SUCCESS,
    ERROR,
}
