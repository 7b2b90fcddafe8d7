package app.courses

import textbook.PreviewItem

/**
 * Pairs the screen header text with its list of topic previews.
 */
data class CoursesModel(
    val screenHeader: String,
    val topicPreviews: List<PreviewItem>,
)
