package inv.feature.nontrade.api.presentation.model

/**
 * Kind of money operation whose result screen is shown: a transfer between agreements or a
 * withdrawal.
 */
enum class OperationResultType {
    TRANSFER,
    WITHDRAWAL,
}
