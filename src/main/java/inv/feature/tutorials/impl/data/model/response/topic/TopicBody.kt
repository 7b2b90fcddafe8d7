package inv.feature.tutorials.impl.data.model.response.topic

import inv.feature.tutorials.impl.data.model.response.ActionButton
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import pg.g_2
import pg.h_2

/**
 * Only mediaFileInfo and actions may be null or absent; contentId, header and contentPreview are
 * required when reading.
 */
@h_2(generateAdapter = true)
data class TopicBody(
    @g_2(name = "contentId") val contentId: Int,
    @g_2(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>?,
    @g_2(name = "header") val header: String,
    @g_2(name = "contentPreview") val contentPreview: List<TopicContentPreview>,
    @g_2(name = "actions") val actions: List<ActionButton>?
)
