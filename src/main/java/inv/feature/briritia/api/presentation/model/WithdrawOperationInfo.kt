/*
 * Serializable record of a withdrawal: amount, currency, agreement number with its MarketType, and
 * the status. All fields are required.
 */
package inv.feature.briritia.api.presentation.model

import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.util.instruments.MarketType
import java.io.Serializable
import java.math.BigDecimal

data class WithdrawOperationInfo(
    val amount: BigDecimal,
    val currency: String,

    val agreementNumber: String,
    val marketType: MarketType,

    val status: OperationStatus
) : Serializable
