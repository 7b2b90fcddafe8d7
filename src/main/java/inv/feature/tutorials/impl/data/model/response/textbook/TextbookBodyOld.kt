/*
 * Holds a textbook response shape that adds media, banner, free text and course sections to the
 * counts and preview list; only the four counts and contentPreview are required, and the rest may
 * be absent or null.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * mediaFileInfo lacks JvmField, so Java reaches it through a getter.
 */
@JsonClass(generateAdapter = true)
internal data class TextbookBodyOld(
    @Json(name = "totalLessons") @JvmField val totalLessons: Int,
    @Json(name = "finishedLessons") @JvmField val finishedLessons: Int,
    @Json(name = "totalTests") @JvmField val totalTests: Int,
    @Json(name = "finishedTests") @JvmField val finishedTests: Int,
    @Json(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>?,
    @Json(name = "contentPreview") @JvmField val contentPreview: List<TextbookContentPreview>,
    @Json(name = "banner") @JvmField val banner: TextbookTermBanner?,
    @Json(name = "sectionHeader") @JvmField val sectionHeader: String?,
    @Json(name = "sectionText") @JvmField val sectionText: String?,
    @Json(name = "courses") @JvmField val courses: TextbookCourseSection?
)
