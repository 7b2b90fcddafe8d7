package lesson.model

import inv.feature.tutorials.impl.domain.model.TutorialButton
import lesson.content.ContentItem

/**
 * A loaded lesson: its titles, the short and full content blocks, the header audio and video, the
 * textbook and app buttons, the disclaimer and the background gradient.
 */
data class LessonItem(
    val id: Int,
    val header: String,
    val subheader: String?,
    val shortHeader: String?,
    val fullHeader: String?,
    val short: List<ContentItem>?,
    val full: List<ContentItem>,
    val audio: String,
    val buttonTextbook: TutorialButton?,
    val buttonApp: TutorialButton?,
    val disclaimer: String?,
    val isDisclaimerOn: Boolean,
    val gradientModel: LessonGradientUiModel,
    val videoLink: String?,
    val videoLength: String?,
    val isVideoExternal: Boolean?,
)
