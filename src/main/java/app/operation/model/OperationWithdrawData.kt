/*
 * Carries a withdrawal's currency, agreement and account, and the entered amount as a BigDecimal.
 */
package app.operation.model

import briritia.BririTiaAccount
import briritia.BririTiaAgreement
import java.math.BigDecimal
import java.util.Currency

data class OperationWithdrawData(
    val currency: Currency,
    val agreement: BririTiaAgreement,
    val market: BririTiaAccount,
    val inputtedText: BigDecimal
)
