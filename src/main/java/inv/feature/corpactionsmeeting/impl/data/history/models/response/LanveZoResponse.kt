package inv.feature.corpactionsmeeting.impl.data.history.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CAVotingDetailsRs
import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Only statusCode is required; statusDesc and data default to null when their keys are absent, so
 * a status-only reply parses.
 */
@JsonClass(generateAdapter = true)
internal data class LanveZoResponse(
    @JsonName("statusCode")
    val statusCode: Int,
    @JsonName("statusDesc")
    val statusDesc: String? = null,
    @JsonName("data")
    val data: List<LanveZoResponseData>? = null
) {
    /**
     * Every field of an entry is required, so one missing or null field fails the whole response.
     * Keys differ from property names for time_happened and isinCode.
     */
    @JsonClass(generateAdapter = true)
    data class LanveZoResponseData(
        @JsonName("orderId")
        val orderId: Int,
        @JsonName("agreementNumber")
        val agreementNumber: String,
        @JsonName("orderType")
        val orderType: String,
        @JsonName("orderDate")
        val orderDate: String,
        @JsonName("caDate")
        val caDate: String,
        @JsonName("caVotingDetails")
        val caVotingDetails: List<CAVotingDetailsRs>,
        @JsonName("participation")
        val participation: VelnoTroPrice,
        @JsonName("cancellation")
        val cancellation: VelnoTroPrice,
        @JsonName("instrument")
        val instrument: LanveZoInstrumentRs,
        @JsonName("time_happened")
        val timeHappened: Double,
        @JsonName("general_status")
        val generalStatus: String,
        @JsonName("isinCode")
        val isin: String
    )
}
