/*
 * Holds an agreement number, its amount and an optional available-funds flag.
 */
package viewstate

import app.money2.Money2

data class AccountViewState(
    val agreementNumber: String,
    val amount: Money2,
    val isAvailableFunds: Boolean?
)
