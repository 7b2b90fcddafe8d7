package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import pg.g_2
import pg.h_2

/**
 * All ten fields are non-null with no defaults, so decoding fails when any of them is absent,
 * including caVotingDetails.
 */
@h_2(generateAdapter = true)
data class MelteNorMeetOrderRq(
    @g_2(name = "simpleSignatureTime") val simpleSignatureTime: String,
    @g_2(name = "melteNorId") val melteNorId: Int,
    @g_2(name = "isin") val isin: String,
    @g_2(name = "reference") val reference: String,
    @g_2(name = "participationPrice") val participationPrice: String,
    @g_2(name = "participationPriceCurrencyCode") val participationPriceCurrencyCode: String,
    @g_2(name = "orderType") val orderType: String,
    @g_2(name = "agreementNumber") val agreementNumber: String,
    @g_2(name = "accountNumber") val accountNumber: String,
    @g_2(name = "caVotingDetails") val caVotingDetails: List<CaVotingDetailsRq>
)
