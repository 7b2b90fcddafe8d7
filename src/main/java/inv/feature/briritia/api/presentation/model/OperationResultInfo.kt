/*
 * Serializable result of an operation: its type, status, currency and amount, plus, for both
 * sender and recipient, an agreement number, a market and two flags. Only the numbers and markets
 * are nullable.
 */
package inv.feature.briritia.api.presentation.model

import inv.feature.nontrade.api.presentation.model.OperationStatus
import java.io.Serializable
import java.math.BigDecimal

data class OperationResultInfo(
    @JvmField
    val operationType: String,
    @JvmField
    val status: OperationStatus,
    @JvmField
    val currency: String,
    @JvmField
    val amount: BigDecimal,

    @JvmField
    val senderAgreementNumber: String?,
    @JvmField
    val senderMarket: String?,
    @JvmField
    val hasSenderAgreementScp: Boolean,
    @JvmField
    val isSenderAgreementIis: Boolean,

    @JvmField
    val recipientAgreementNumber: String?,
    @JvmField
    val recipientMarket: String?,
    @JvmField
    val hasRecipientAgreementScp: Boolean,
    @JvmField
    val isRecipientAgreementIis: Boolean
) : Serializable
