/*
 * Serializable record of a transfer: amount and currency, the recipient and sender accounts each
 * with a MarketType, and the status. No field is nullable.
 */
package inv.feature.briritia.api.presentation.model

import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.util.instruments.MarketType
import java.io.Serializable
import java.math.BigDecimal

data class TransferOperationInfo(
    val amount: BigDecimal,
    val currency: String,

    val recipientAccount: String,
    val recipientMarket: MarketType,

    val senderAccount: String,
    val senderMarket: MarketType,

    val status: OperationStatus
) : Serializable
