/*
 * Builds the topic screen's value object in one pass. convert copies the topic's own fields and
 * picks its themed image through ColorResolver. It then turns each content entry into a
 * ContentItem, and FeatureToggles decides for each banner whether it is kept. The mapper reads
 * only its two constructor dependencies and keeps no state between calls.
 */
package mapper

import app.course.model.ContentItem
import app.course.model.TopicVO
import app.features.FeatureToggles
import topic.model.TopicContentUiModel
import topic.model.TopicUiModel
import viewmodel.ColorResolver

/**
 * Maps a loaded topic to what its screen shows: pictures and banner colours of the current theme,
 * its lessons (numbered by position), tests and banners (none while banners are switched off).
 */
class TopicMapper(private val colors: ColorResolver, private val toggles: FeatureToggles) {

    /**
     * Content keeps its order, and mapNotNull drops only the banners the toggle rejects. Lesson
     * numbers start at 1, so position 0 gives number 1. Each lesson also carries the topic's id
     * and header. isVideoFile negates isVideoExternal, so an external video gives false.
     */
    fun convert(topic: TopicUiModel): TopicVO = TopicVO(
        id = topic.id,
        title = topic.header,
        imageUrl = colors.themed(topic.lightLink, topic.darkLink),
        videoUrl = topic.videoLink,
        videoLength = topic.videoLength,
        contentPreviews = topic.content.mapNotNull { item ->
            when (item) {
                is TopicContentUiModel.Lesson -> ContentItem.Lesson(
                    topicId = topic.id,
                    lessonId = item.id,
                    number = item.position + 1,
                    title = item.header,
                    isPassed = item.isFinished,
                    topicName = topic.header,
                )
                is TopicContentUiModel.Test -> ContentItem.Test(
                    title = item.header,
                    subtitle = item.subheader,
                    time = item.length,
                    contentId = item.id,
                )
                is TopicContentUiModel.Banner -> if (toggles.isTextBookBannersEnabled()) {
                    // The toggle is read again for every banner entry. The icon and the background
                    // colour each pass a light and a dark value to ColorResolver, which picks one.
                    ContentItem.Banner(
                        id = item.id,
                        title = item.header,
                        subtitle = item.subheader,
                        iconUrl = colors.themed(item.ratioLightLink, item.ratioDarkLink),
                        backgroundColor = colors.parseColor(item.backgroundColorLight, item.backgroundColorDark),
                        actionLink = item.buttonDeepLink,
                        isClosable = item.isClosable,
                    )
                } else null
            }
        },
        buttonNext = topic.button,
        isVideoFile = !topic.isVideoExternal,
    )
}
