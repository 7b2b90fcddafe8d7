package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All six fields are non-null, and the adapter rejects a missing or null value for any of them.
 */
@JsonClass(generateAdapter = true)
data class TextbookBody(
    @Json(name = "totalLessons") val totalLessons: Int,
    @Json(name = "finishedLessons") val finishedLessons: Int,
    @Json(name = "totalTests") val totalTests: Int,
    @Json(name = "finishedTests") val finishedTests: Int,
    @Json(name = "contentPreview") val contentPreview: List<TextbookContentPreview>,
    @Json(name = "sectionHeader") val sectionHeader: String
)
