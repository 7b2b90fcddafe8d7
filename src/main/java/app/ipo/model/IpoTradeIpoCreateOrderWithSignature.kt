/*
 * Data class with instrument, amounts, agreement and account plus a signature and its time as
 * strings.
 */
package app.ipo.model

import java.math.BigDecimal

data class IpoTradeIpoCreateOrderWithSignature(
    val instrumentId: String,
    val total: BigDecimal,
    val commission: BigDecimal,
    val agreementNumber: String,
    val accountId: String,
    val signature: String,
    val signatureTime: String
)
