/*
 * Holds order identifiers, a BigDecimal investment amount and that amount's currency code as a
 * PayloadData; @Keep stops code shrinking from removing it.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class CancelIpoOrderNewPayload(
    val simpleSignatureTime: String,
    val orderId: String,
    val isin: String,
    val clientAccount: String,
    val investmentValue: BigDecimal,
    val investmentValueCurrencyCode: String,
) : PayloadData
