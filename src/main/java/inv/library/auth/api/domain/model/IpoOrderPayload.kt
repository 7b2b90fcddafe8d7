/*
 * Holds an IPO order with no account or amount fields, accepted by
 * JwtSignature.Builder.setPayload.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep

@Keep
data class IpoOrderPayload(
    val direction: String,
    val orderType: String,
    val instrument: InstrumentPayload,
    val simpleSignatureTime: String,
) : PayloadData
