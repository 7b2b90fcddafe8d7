package app.courses

import preview2.PreviewItem

/**
 * Pairs the screen header text with its list of topic previews.
 */
internal data class CoursesModel(
    val screenHeader: String,
    val topicPreviews: List<PreviewItem>,
)
