/*
 * Models a topic's JSON body. contentId, header and contentPreview must be present and non-null,
 * while mediaFileInfo and actions may be missing or null.
 */
package inv.feature.tutorials.impl.data.model.response.topic

import inv.feature.tutorials.impl.data.model.response.ActionButton
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicBody(
    @Json(name = "contentId") val contentId: Int,
    @Json(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>?,
    @Json(name = "header") val header: String,
    @Json(name = "contentPreview") val contentPreview: List<TopicContentPreview>,
    @Json(name = "actions") val actions: List<ActionButton>?
)
