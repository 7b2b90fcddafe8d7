/*
 * Holds the lesson and test counts, preview items and section title of a textbook response; each
 * property maps to the JSON key of the same name, and none may be null.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextbookBody(
    @Json(name = "totalLessons") @JvmField val totalLessons: Int,
    @Json(name = "finishedLessons") @JvmField val finishedLessons: Int,
    @Json(name = "totalTests") @JvmField val totalTests: Int,
    @Json(name = "finishedTests") @JvmField val finishedTests: Int,
    @Json(name = "contentPreview") @JvmField val contentPreview: List<TextbookContentPreview>,
    @Json(name = "sectionHeader") @JvmField val sectionHeader: String
)
