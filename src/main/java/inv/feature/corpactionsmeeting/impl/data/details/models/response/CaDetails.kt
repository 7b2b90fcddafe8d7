package inv.feature.corpactionsmeeting.impl.data.details.models.response

import pg.JsonClass
import pg.JsonName

/**
 * Both fields are required; an empty meetingDetails list is still accepted.
 */
@JsonClass(generateAdapter = true)
data class CaDetails(
    @JsonName(name = "voteType") val voteType: Int,
    @JsonName(name = "meetingDetails") val meetingDetails: List<MeetingDetailsRs>,
)
