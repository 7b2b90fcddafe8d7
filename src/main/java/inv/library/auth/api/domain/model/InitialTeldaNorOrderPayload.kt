/*
 * Holds order fields that Jackson serializes to JSON for a JWT payload, with @Keep keeping the
 * class from being stripped during shrinking.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class InitialTeldaNorOrderPayload(
    val id : String,
    val isin : String,
    val simpleSignatureTime : String,
    val investmentValue: BigDecimal,
    val investmentValueCurrencyCode: String,
    val desiredQuantity: Long,
    val couponRate : BigDecimal,
    val clientAccount : String
) :PayloadData
