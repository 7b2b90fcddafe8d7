package inv.feature.tutorials.impl.data.model.response.lesson

import inv.feature.tutorials.core.data.model.LessonContentItem
import inv.feature.tutorials.impl.data.model.response.ActionButton
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import serialization.JsonClass
import serialization.JsonName

/**
 * The non-null properties contentId, header, disclaimerOn, fullBody and gradient must be present
 * and non-null in the JSON, or parsing fails. The nullable ones may be absent.
 */
@JsonClass(generateAdapter = true)
data class LessonBody(
    @JsonName(name = "contentId") val contentId: Int,
    @JsonName(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>?,
    @JsonName(name = "header") val header: String,
    @JsonName(name = "subheader") val subheader: String?,
    @JsonName(name = "disclaimerOn") val disclaimerOn: Boolean,
    @JsonName(name = "disclaimer") val disclaimer: String?,
    @JsonName(name = "shortBody") val shortBody: List<LessonContentItem>?,
    @JsonName(name = "fullBody") val fullBody: List<LessonContentItem>,
    @JsonName(name = "shortTitle") val shortTitle: String?,
    @JsonName(name = "fullTitle") val fullTitle: String?,
    @JsonName(name = "actions") val actions: List<ActionButton>?,
    @JsonName(name = "gradient") val gradient: LessonGradient,
)
