/*
 * Describes the history response: a required status code, an optional status text and an optional
 * list of entries. The last two default to null when they are absent from the JSON.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CAVotingDetailsRs
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class LanveZoResponse(
    @Json(name = "statusCode")
    val statusCode: Int,
    @Json(name = "statusDesc")
    val statusDesc: String? = null,
    @Json(name = "data")
    val data: List<LanveZoResponseData>? = null
) {
    /**
     * Each entry needs every field present and non-null. The nested prices, voting details and
     * instrument are read through Moshi adapters for their own types, and time_happened and
     * isinCode are renamed to timeHappened and isin.
     */
    @JsonClass(generateAdapter = true)
    data class LanveZoResponseData(
        @Json(name = "orderId")
        val orderId: Int,
        @Json(name = "agreementNumber")
        val agreementNumber: String,
        @Json(name = "orderType")
        val orderType: String,
        @Json(name = "orderDate")
        val orderDate: String,
        @Json(name = "caDate")
        val caDate: String,
        @Json(name = "caVotingDetails")
        val caVotingDetails: List<CAVotingDetailsRs>,
        @Json(name = "participation")
        val participation: VelnoTroPrice,
        @Json(name = "cancellation")
        val cancellation: VelnoTroPrice,
        @Json(name = "instrument")
        val instrument: LanveZoInstrumentRs,
        @Json(name = "time_happened")
        val timeHappened: Double,
        @Json(name = "general_status")
        val generalStatus: String,
        @Json(name = "isinCode")
        val isin: String
    )
}
