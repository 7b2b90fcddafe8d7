/*
 * Immutable stop-loss order record that can be used as PayloadData; it has a single nullable
 * price, stopPx, and a nullable quantity.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class StoplossOrderPayload(
    val orderId: String,
    val portfolioAccountId: String,
    val direction: String,
    val orderType: String,
    val instrument: InstrumentPayload,
    val numInstruments: Long?,
    val stopPx: BigDecimal?,
    val currency: String,
    val simpleSignatureTime: String
) : PayloadData
