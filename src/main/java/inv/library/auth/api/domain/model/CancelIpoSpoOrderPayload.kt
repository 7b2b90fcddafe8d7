/*
 * A minimal PayloadData with only the order id and signature time.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep

@Keep
data class CancelIpoSpoOrderPayload(
    val orderId: String,
    val simpleSignatureTime: String,
) : PayloadData
