/*
 * Describes the lesson payload that LessonBodyJsonAdapter reads from and writes to JSON, with each
 * property bound to the JSON key of the same name. The nullable properties may be absent or null
 * in the input. If contentId, header, disclaimerOn, fullBody or gradient is absent or null,
 * decoding throws.
 */
package inv.feature.tutorials.impl.data.model.response.lesson

import inv.feature.tutorials.core.data.model.LessonContentItem
import inv.feature.tutorials.impl.data.model.response.ActionButton
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LessonBody(
    @Json(name = "contentId") val contentId: Int,
    @Json(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>?,
    @Json(name = "header") val header: String,
    @Json(name = "subheader") val subheader: String?,
    @Json(name = "disclaimerOn") val disclaimerOn: Boolean,
    @Json(name = "disclaimer") val disclaimer: String?,
    @Json(name = "shortBody") val shortBody: List<LessonContentItem>?,
    @Json(name = "fullBody") val fullBody: List<LessonContentItem>,
    @Json(name = "shortTitle") val shortTitle: String?,
    @Json(name = "fullTitle") val fullTitle: String?,
    @Json(name = "actions") val actions: List<ActionButton>?,
    @Json(name = "gradient") val gradient: LessonGradient,
)
