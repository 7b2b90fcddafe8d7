package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import androidx.annotation.Keep
import inv.library.auth.api.domain.model.PayloadData

/**
 * Matches MelteNorMeetOrderRq field for field, but holds CaVotingDetails instead of
 * CaVotingDetailsRq.
 */
@Keep
internal data class CreateLanveZoPayload(
    val simpleSignatureTime: String,
    val melteNorId: Int,
    val isin: String,
    val reference: String,
    val participationPrice: String,
    val participationPriceCurrencyCode: String,
    val orderType: String,
    val agreementNumber: String,
    val accountNumber: String,
    val caVotingDetails: List<CaVotingDetails>
) : PayloadData
