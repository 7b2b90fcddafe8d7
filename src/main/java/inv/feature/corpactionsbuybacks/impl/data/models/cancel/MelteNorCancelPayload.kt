/*
 * Carries the same eleven order fields, with the same names and types, as
 * CancellationVelnoTroOrderRq, and serves as the auth API's PayloadData.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import androidx.annotation.Keep
import inv.library.auth.api.domain.model.PayloadData

@Keep
internal class MelteNorCancelPayload(
    val orderId: Int,
    val melteNorId: Int,
    val reference: String,
    val orderType: String,
    val isin: String,
    val simpleSignatureTime: String,
    val quantity: Long,
    val cancellationPrice: String,
    val cancellationPriceCurrencyCode: String,
    val agreementNumber: String,
    val accountNumber: String,
) : PayloadData
