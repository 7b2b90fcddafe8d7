package textbookmodel

import android.graphics.drawable.Drawable

/**
 * One row of the textbook and course screens: a section header, the screen title, the total
 * progress of lessons and tests, or a topic with its own progress.
 */
sealed class CoursePreview {

    data class SectionHeader(
        val title: String,
        val subtitle: String?,
    ) : CoursePreview()

    object Title : CoursePreview()

    data class TotalProgress(
        val lessonProgress: Int,
        val lessonTotal: Int,
        val testsProgress: Int,
        val testsTotal: Int,
    ) : CoursePreview()

    /**
     * A topic: [progress] of its [total] items done; [drawable] is its picture once loaded, else
     * the picture is fetched from [imageUrl].
     */
    data class TopicPreview(
        val id: String,
        val title: String,
        val subtitle: String,
        val imageUrl: String,
        val drawable: Drawable?,
        val progress: Int,
        val total: Int,
        val hasGift: Boolean,
    ) : CoursePreview()
}
