package inv.feature.tutorials.impl.data.model.response.textbook

import pg.g_2
import pg.h_2

/**
 * All six fields are non-null, and the adapter rejects a missing or null value for any of them.
 */
@h_2(generateAdapter = true)
data class TextbookBody(
    @g_2(name = "totalLessons") val totalLessons: Int,
    @g_2(name = "finishedLessons") val finishedLessons: Int,
    @g_2(name = "totalTests") val totalTests: Int,
    @g_2(name = "finishedTests") val finishedTests: Int,
    @g_2(name = "contentPreview") val contentPreview: List<TextbookContentPreview>,
    @g_2(name = "sectionHeader") val sectionHeader: String
)
