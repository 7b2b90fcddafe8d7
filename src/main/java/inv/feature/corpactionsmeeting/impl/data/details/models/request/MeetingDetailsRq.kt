/*
 * Inner payload of the details request: request id and time strings plus an integer id, all
 * required.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MeetingDetailsRq(
    @Json(name = "rqUid")
    val rqUid: String,
    @Json(name = "rqTm")
    val rqTm: String,
    @Json(name = "id")
    val id: Int
)
