package inv.feature.corpactionsmeeting.impl.data.history.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CAVotingDetailsRs
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only statusCode is required; statusDesc and data default to null when their keys are absent, so
 * a status-only reply parses.
 */
@JsonClass(generateAdapter = true)
internal data class LanveZoResponse(
    @Json("statusCode")
    val statusCode: Int,
    @Json("statusDesc")
    val statusDesc: String? = null,
    @Json("data")
    val data: List<LanveZoResponseData>? = null
) {
    /**
     * Every field of an entry is required, so one missing or null field fails the whole response.
     * Keys differ from property names for time_happened and isinCode.
     */
    @JsonClass(generateAdapter = true)
    data class LanveZoResponseData(
        @Json("orderId")
        val orderId: Int,
        @Json("agreementNumber")
        val agreementNumber: String,
        @Json("orderType")
        val orderType: String,
        @Json("orderDate")
        val orderDate: String,
        @Json("caDate")
        val caDate: String,
        @Json("caVotingDetails")
        val caVotingDetails: List<CAVotingDetailsRs>,
        @Json("participation")
        val participation: VelnoTroPrice,
        @Json("cancellation")
        val cancellation: VelnoTroPrice,
        @Json("instrument")
        val instrument: LanveZoInstrumentRs,
        @Json("time_happened")
        val timeHappened: Double,
        @Json("general_status")
        val generalStatus: String,
        @Json("isinCode")
        val isin: String
    )
}
