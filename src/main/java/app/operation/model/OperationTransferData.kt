/*
 * Carries a transfer's currency, the sender's and the recipient's agreement and account, and the
 * entered amount, which is held in inputtedText as a BigDecimal.
 */
package app.operation.model

import briritia.BririTiaAccount
import briritia.BririTiaAgreement
import java.math.BigDecimal
import java.util.Currency

data class OperationTransferData(
    val currency: Currency,
    val senderAgreement: BririTiaAgreement,
    val senderMarket: BririTiaAccount,
    val recipientAgreement: BririTiaAgreement,
    val recipientMarket: BririTiaAccount,
    val inputtedText: BigDecimal
)
