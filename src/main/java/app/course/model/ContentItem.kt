package app.course.model

import tutorialitems.TutorialBannerItem
import ru.melrano.investor.R

/**
 * Closed set of content rows, so a when over these three subtypes needs no else branch.
 */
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
     * Every field overrides TutorialBannerItem. verticalMarginRes falls back to the extra-small
     * design-system margin when none is passed.
     */
    data class Banner(
        override val id: Int,
        override val title: String,
        override val subtitle: String,
        override val iconUrl: String,
        override val backgroundColor: Int?,
        override val actionLink: String,
        override val isClosable: Boolean,
        override val verticalMarginRes: Int = R.dimen.ds_margin_xsmall
    ) : ContentItem(), TutorialBannerItem
}
