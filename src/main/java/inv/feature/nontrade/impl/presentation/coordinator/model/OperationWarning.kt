package inv.feature.nontrade.impl.presentation.coordinator.model

/**
 * What is wrong with the sum entered for a money operation, NONE when nothing is.
 */
enum class OperationWarning {
    NONE,
    SUM_EMPTY,
    NOT_ENOUGH_MONEY,
    SUM_IIS_EXCEEDS,
}
