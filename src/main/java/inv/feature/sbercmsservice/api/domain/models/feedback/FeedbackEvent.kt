/*
 * Records one user interaction with a campaign creative at a Place, tagged with a FeedbackType. It
 * is Serializable, together with its optional metadata. eventTime defaults to ZonedDateTime.now(),
 * evaluated when the constructor runs without it.
 */
package inv.feature.sbercmsservice.api.domain.models.feedback

import androidx.annotation.Keep

import inv.feature.sbercmsservice.api.domain.models.Place

import java.io.Serializable
import java.time.ZonedDateTime

@Keep
data class FeedbackEvent(
    val campaignId: Long,
    val creativeId: Long,
    val place: Place,
    val type: FeedbackType,
    val eventTime: ZonedDateTime = ZonedDateTime.now(),
    val metadata: FeedbackEventMetadata? = null,
    val detail: String? = null
) : Serializable {
    @Keep
    enum class FeedbackType(val value: String) {
        WATCHED("watched"),
        SHOWN("shown"),
        OPENED("opened"),
        STARTED("started"),
        CLOSE("close"),
        LIKE("like"),
        UNLIKE("unlike"),
        DISLIKE("dislike"),
        UNDISLIKE("undislike"),
        DONE("done"),
        RATING("rating"),
        SHARE("share")
    }
}
