/*
 * Carries a limit order for an instrument; numInstruments and totalSum are both nullable, and
 * nothing here requires either one to be set.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class LimitOrderPayload(
    val orderId: String,
    val portfolioAccountId: String,
    val direction: String,
    val orderType: String,
    val instrument: InstrumentPayload,
    val numInstruments: Long?,
    val totalSum: BigDecimal?,
    val currency: String,
    val simpleSignatureTime: String,
) : PayloadData
