/*
 * Holds one instrument entry from the meeting-details payload; the generated Moshi adapter
 * requires every field except classCode, which defaults to null.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingDetailsInstrument(
    @Json(name = "isin") val isin: String,
    @Json(name = "logoUrlSmall") val logoUrlSmall: String,
    @Json(name = "companyName") val companyName: String,
    @Json(name = "classCode") val classCode: String? = null
)
