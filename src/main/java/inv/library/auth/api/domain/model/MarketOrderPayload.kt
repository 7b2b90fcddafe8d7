/*
 * Carries a market order; unlike LimitOrderPayload it has no totalSum or currency, and
 * numInstruments may be null.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep

@Keep
data class MarketOrderPayload(
    val orderId: String,
    val portfolioAccountId: String,
    val direction: String,
    val orderType: String,
    val instrument: InstrumentPayload,
    val numInstruments: Long?,
    val simpleSignatureTime: String,
) : PayloadData
