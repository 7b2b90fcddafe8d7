/*
 * Holds the signature time, order id, ISIN and client account as a PayloadData; @Keep stops code
 * shrinking from removing it.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep

@Keep
data class CancelInitialBondOrderPayload(
    val simpleSignatureTime: String, val orderId: String, val isin: String, val clientAccount: String
) : PayloadData
