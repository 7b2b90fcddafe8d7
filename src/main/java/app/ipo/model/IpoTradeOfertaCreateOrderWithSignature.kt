/*
 * Signed value with instrument, BigDecimal amounts and agreement, plus signature and its time; no
 * account field.
 */
package app.ipo.model

import java.math.BigDecimal

data class IpoTradeOfertaCreateOrderWithSignature(
    val instrumentId: String,
    val total: BigDecimal,
    val commission: BigDecimal,
    val agreementNumber: String,
    val signature: String,
    val signatureTime: String
)
