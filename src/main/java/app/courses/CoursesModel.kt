/*
 * Holds the header text and topic previews for a courses screen.
 */
package app.courses

import topics.PreviewItem

data class CoursesModel(
    val screenHeader: String,
    val topicPreviews: List<PreviewItem>,
)
