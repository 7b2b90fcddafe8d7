package inv.feature.tutorials.impl.data.model.response.textbook

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import pg.g_2
import pg.h_2

/**
 * Only the four counts and contentPreview are required. The other five may be absent or null and
 * then stay null.
 */
@h_2(generateAdapter = true)
data class TextbookBodyOld(
    @g_2(name = "totalLessons") val totalLessons: Int,
    @g_2(name = "finishedLessons") val finishedLessons: Int,
    @g_2(name = "totalTests") val totalTests: Int,
    @g_2(name = "finishedTests") val finishedTests: Int,
    @g_2(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>?,
    @g_2(name = "contentPreview") val contentPreview: List<TextbookContentPreview>,
    @g_2(name = "banner") val banner: TextbookTermBanner?,
    @g_2(name = "sectionHeader") val sectionHeader: String?,
    @g_2(name = "sectionText") val sectionText: String?,
    @g_2(name = "courses") val courses: TextbookCourseSection?
)
