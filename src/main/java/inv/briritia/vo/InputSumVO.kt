/*
 * State of the sum input: whether it is shown, a warning, an optional entered amount, an optional
 * "all" amount, an optional currency symbol, and two hint texts.
 */
package inv.briritia.vo

import inv.feature.nontrade.impl.presentation.coordinator.model.OperationWarning
import java.math.BigDecimal

data class InputSumVO(
    val isShown: Boolean,
    val warning: OperationWarning,
    val inputSum: BigDecimal?,
    val inputAll: BigDecimal?,
    val currencySymbol: String?,
    val hint: String,
    val inputAllHint: String
)
