/*
 * One feedback event for a campaign creative at a named place, with client info and optional
 * metadata and detail.
 */
package inv.feature.sbercmsservice.impl.data.requests.feedback

import androidx.annotation.Keep

@Keep
data class FeedbackEventRequest(
    val campaignId: Long,
    val creativeId: Long,
    val placeName: String,
    val type: String,
    val time: String,
    val application: ApplicationRequest,
    val metadata: FeedbackMetadataRequest?,
    val detail: String?,
)
