package inv.feature.briritia.api.presentation.model

import inv.feature.nontrade.api.presentation.model.OperationStatus
import java.io.Serializable
import java.math.BigDecimal

/**
 * Sender and recipient fields mirror each other: number and market may be null, the two flags
 * never.
 */
data class OperationResultInfo(
    val operationType: String,
    val status: OperationStatus,
    val currency: String,
    val amount: BigDecimal,

    val senderAgreementNumber: String?,
    val senderMarket: String?,
    val hasSenderAgreementScp: Boolean,
    val isSenderAgreementIis: Boolean,

    val recipientAgreementNumber: String?,
    val recipientMarket: String?,
    val hasRecipientAgreementScp: Boolean,
    val isRecipientAgreementIis: Boolean
) : Serializable
