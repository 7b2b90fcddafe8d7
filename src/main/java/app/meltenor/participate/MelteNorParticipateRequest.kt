/*
 * Bundles the signed participation order fields: signature data, instrument, quantity, price with
 * currency, order type, agreement and account.
 */
package app.meltenor.participate

import java.math.BigDecimal

data class MelteNorParticipateRequest(
    val simpleSignature: String,
    val simpleSignatureTime: String,
    val melteNorId: Int,
    val isin: String,
    val reference: String,
    val quantity: Long,
    val participationPrice: BigDecimal,
    val participationPriceCurrencyCode: String,
    val orderType: String,
    val agreementNumber: String,
    val accountNumber: String,
)
