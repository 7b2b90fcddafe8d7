package textbookmodel

import android.graphics.drawable.Drawable
import app.tutorial.TutorialBannerItem
import ru.melrano.investor.R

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
    ) : CoursePreview() {
        /** Every item of the topic is done (a topic without items counts as done, as its cell shows). */
        val isCompleted: Boolean get() = progress == total

        /** At least one item of the topic is done. */
        val isStarted: Boolean get() = progress > 0
    }

    /** A banner row, with its picture and background colour for the current theme. */
    data class Banner(
        private val bannerId: Int,
        private val header: String,
        private val subheader: String,
        private val imageUrl: String,
        private val color: Int?,
        private val deeplink: String,
        private val closable: Boolean,
        private val marginRes: Int = R.dimen.ds_margin_xsmall,
    ) : CoursePreview(), TutorialBannerItem {
        override fun getId(): Int = bannerId
        override fun getTitle(): String = header
        override fun getSubtitle(): String = subheader
        override fun getIconUrl(): String = imageUrl
        override fun getBackgroundColor(): Int? = color
        override fun getActionLink(): String = deeplink
        override fun isClosable(): Boolean = closable
        override fun getVerticalMarginRes(): Int = marginRes
    }
}
