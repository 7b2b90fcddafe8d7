/*
 * Immutable take-profit order record that can be used as PayloadData; its single price,
 * takeProfitPx, and its quantity may be null, and the other fields may not.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class TakeProfitOrderPayload(
    val orderId: String,
    val portfolioAccountId: String,
    val direction: String,
    val orderType: String,
    val instrument: InstrumentPayload,
    val numInstruments: Long?,
    val takeProfitPx: BigDecimal?,
    val currency: String,
    val simpleSignatureTime: String
) : PayloadData
