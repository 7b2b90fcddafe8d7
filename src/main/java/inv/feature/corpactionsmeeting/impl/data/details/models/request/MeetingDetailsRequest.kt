/*
 * Top-level request body that wraps a MeetingDetailsRq under the JSON key "rq".
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MeetingDetailsRequest(
    @Json(name = "rq")
    val rq: MeetingDetailsRq
)
