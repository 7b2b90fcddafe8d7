/*
 * Holds the fields of a buyback participation request as PayloadData for the auth library.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.models

import androidx.annotation.Keep
import inv.library.auth.api.domain.model.PayloadData

@Keep
public data class ParticipatePayload(
    val melteNorId: Int,
    val isin: String,
    val reference: String,
    val accountNumber: String,
    val quantity: Long,
    val agreementNumber: String,
    val participationPrice: String,
    val participationPriceCurrencyCode: String,
    val orderType: String,
    val simpleSignatureTime: String,
) : PayloadData
