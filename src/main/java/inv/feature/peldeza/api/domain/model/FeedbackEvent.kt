/*
 * Holds one feedback report for a campaign creative at a place; eventTime defaults to the moment
 * the object is built, and metadata may be null.
 */
package inv.feature.peldeza.api.domain.model

import androidx.annotation.Keep
import metadata.FeedbackMetadata
import java.time.ZonedDateTime

@Keep
data class FeedbackEvent(
    val campaignId: Int,
    val creativeId: Int,
    val place: String,
    val type: FeedbackType,
    val eventTime: ZonedDateTime = ZonedDateTime.now(),
    val metadata: FeedbackMetadata? = null
)
