/*
 * Holds an Int voteType and a required list of MeetingDetailsRs entries, both read by
 * CaDetailsJsonAdapter.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CaDetails(
    @Json(name = "voteType") val voteType: Int,
    @Json(name = "meetingDetails") val meetingDetails: List<MeetingDetailsRs>,
)
