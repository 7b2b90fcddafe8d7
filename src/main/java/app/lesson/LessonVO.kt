/*
 * Immutable lesson data: id, titles, two gradient colours with nullable dark variants, pages, and
 * nullable podcast and video details.
 */
package app.lesson

import inv.feature.tutorials.impl.presentation.fragment.lesson.model.LessonPagesVO

data class LessonVO(
    val lessonId: Int,
    val title: String,
    val subtitle: String,
    val gradientColorFirst: Int,
    val gradientColorSecond: Int,
    val gradientColorFirstDark: Int?,
    val gradientColorSecondDark: Int?,
    @JvmField
    val pages: List<LessonPagesVO>,
    val podcastUrl: String?,
    val videoUrl: String?,
    val videoLength: String?,
    val isVideoFile: Boolean?
)
