/*
 * Holds the fields of one order cancellation as an immutable value, with data-class equality and
 * copy over all ten properties.
 */
package inv.network.apollo.type

import java.math.BigDecimal

data class CancellationMelteNorOrder(
    val simpleSignatureTime: String,
    val melteNorId: kotlin.Long,
    val isin: String,
    val reference: String,
    val quantity: kotlin.Long,
    val cancellationPrice: BigDecimal,
    val cancellationCurrencyCode: String,
    val orderType: String,
    val agreementNumber: String,
    val orderId: kotlin.Long
)
