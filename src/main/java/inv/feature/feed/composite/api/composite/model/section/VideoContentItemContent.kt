package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Video
import pg.h_2
import pg.g_2
import composite.CompositeSection

/**
 * The list is required; an empty array is accepted.
 */
@h_2(generateAdapter = true)
data class VideoContentItemContent(
    @g_2(name = "videoFiles")
    val videoFiles: List<Video>
) : CompositeSection.SectionData
