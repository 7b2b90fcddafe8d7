package inv.feature.tutorials.impl.data.model.response.textbook

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the four counts and contentPreview are required. The other five may be absent or null and
 * then stay null.
 */
@JsonClass(generateAdapter = true)
internal data class TextbookBodyOld(
    @Json(name = "totalLessons") val totalLessons: Int,
    @Json(name = "finishedLessons") val finishedLessons: Int,
    @Json(name = "totalTests") val totalTests: Int,
    @Json(name = "finishedTests") val finishedTests: Int,
    @Json(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>?,
    @Json(name = "contentPreview") val contentPreview: List<TextbookContentPreview>,
    @Json(name = "banner") val banner: TextbookTermBanner?,
    @Json(name = "sectionHeader") val sectionHeader: String?,
    @Json(name = "sectionText") val sectionText: String?,
    @Json(name = "courses") val courses: TextbookCourseSection?
)
