/*
 * Order body sent inside CreateLanveZoRq, with one required JSON key per property under the same
 * name. melteNorId is the only numeric field, and the voting details nest as a list of
 * CaVotingDetailsRq. CreateLanveZoPayload carries the same fields with a different list element
 * type.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MelteNorMeetOrderRq(
    @Json(name = "simpleSignatureTime") val simpleSignatureTime: String,
    @Json(name = "melteNorId") val melteNorId: Int,
    @Json(name = "isin") val isin: String,
    @Json(name = "reference") val reference: String,
    @Json(name = "participationPrice") val participationPrice: String,
    @Json(name = "participationPriceCurrencyCode") val participationPriceCurrencyCode: String,
    @Json(name = "orderType") val orderType: String,
    @Json(name = "agreementNumber") val agreementNumber: String,
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "caVotingDetails") val caVotingDetails: List<CaVotingDetailsRq>
)
