package withdrawal

import currency.state.CurrencyState
import warning.model.WarningMessage

/**
 * The withdrawal form's state: the same scoped CurrencyState that the withdrawal agreement pager
 * writes its selection to (offer), with the amount and currency.
 */
typealias WithdrawFundsStateHolder = CurrencyState

/** Sets (null: clears) the warning under the amount field. */
fun WithdrawFundsStateHolder.inputError(warning: WarningMessage?) = setOption(warning)

/** Sets (null: clears) the warning on the selected agreement. */
fun WithdrawFundsStateHolder.contractError(warning: WarningMessage?) = setSecondOption(warning)
