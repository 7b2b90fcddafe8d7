/*
 * Models three kinds of course content as subclasses of one sealed class, so a when over a
 * ContentItem can cover every case without an else branch.
 */
package app.course.model

import app.tutorial.TutorialBannerItem
import ru.melrano.investor.R

sealed class ContentItem {

    data class Lesson(
        val topicId: Int,
        val lessonId: Int,
        val number: Int,
        val title: String,
        val isPassed: Boolean,
        val topicName: String
    ) : ContentItem()

    data class Test(
        val title: String,
        val subtitle: String,
        val time: String,
        val contentId: Int
    ) : ContentItem()

    /**
     * Keeps its fields private and exposes them only through the TutorialBannerItem overrides
     * below, so outside code reads a banner through that interface.
     */
    data class Banner(
        private val id: Int,
        private val title: String,
        private val subtitle: String,
        private val iconUrl: String,
        private val backgroundColor: Int?,
        private val actionLink: String,
        private val isClosable: Boolean,
        private val verticalMarginRes: Int = R.dimen.ds_margin_xsmall
    ) : ContentItem(), TutorialBannerItem {

        override fun getId(): Int = id

        override fun getTitle(): String = title

        override fun getSubtitle(): String = subtitle

        override fun getIconUrl(): String = iconUrl

        override fun getBackgroundColor(): Int? = backgroundColor

        override fun getActionLink(): String = actionLink

        override fun isClosable(): Boolean = isClosable

        /**
         * Returns a dimension resource id, which defaults to R.dimen.ds_margin_xsmall, not a size
         * in pixels.
         */
        override fun getVerticalMarginRes(): Int = verticalMarginRes
    }
}
