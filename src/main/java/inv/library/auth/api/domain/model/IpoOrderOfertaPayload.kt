/*
 * Holds an IPO order with account, total sum and currency; as PayloadData it can be passed to
 * JwtSignature.Builder.setPayload.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class IpoOrderOfertaPayload(
    val portfolioAccountId: String,
    val totalSum: BigDecimal,
    val currency: String,
    val direction: String,
    val orderType: String,
    val instrument: InstrumentPayload,
    val simpleSignatureTime: String,
) : PayloadData
