/*
 * A PayloadData holding the order id, direction, order type, signature time and a nested
 * InstrumentPayload; @Keep preserves it.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep

@Keep
data class CancelIpoOrderPayload(
    val orderId: String,
    val direction: String,
    val orderType: String,
    val instrument: InstrumentPayload,
    val simpleSignatureTime: String

) : PayloadData
