/*
 * Immutable stop-limit order record that can be used as PayloadData; quantity, stop price and
 * limit price may be null, while the strings and instrument may not.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class StopLimitOrderPayload(
    val orderId: String,
    val portfolioAccountId: String,
    val direction: String,
    val orderType: String,
    val instrument: InstrumentPayload,
    val numInstruments: Long?,
    val stopPx: BigDecimal?,
    val limitStopPrice: BigDecimal?,
    val currency: String,
    val simpleSignatureTime: String
) : PayloadData
