/*
 * Holds one topic's display data with its content item previews; videoUrl, videoLength and
 * buttonNext may be null.
 */
package app.course.model

import inv.feature.tutorials.impl.domain.model.TutorialButton

data class TopicVO(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val videoUrl: String?,
    val videoLength: String?,
    val contentPreviews: List<ContentItem>,
    val buttonNext: TutorialButton?,
    val isVideoFile: Boolean
)
