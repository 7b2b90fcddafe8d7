package mapper

import app.lesson.LessonVO
import app.tutorial.convert.LessonPageContentConverter
import inv.feature.tutorials.core.presentation.model.LessonPageContentCommonVO
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.LessonPagesVO
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PageType
import lesson.model.LessonItem

/**
 * Maps a loaded lesson to what the lesson screen shows: its short page (when the lesson has one)
 * and its long page, each with its content blocks made by [converter], the disclaimer, and the
 * textbook and product buttons; the gradient and the podcast and video of the header.
 */
class LessonMapper(private val converter: LessonPageContentConverter) {

    fun convert(lesson: LessonItem): LessonVO {
        val shortPage = lesson.short?.let { short ->
            LessonPagesVO(
                title = lesson.shortHeader ?: lesson.header,
                contentList = short.map { converter.convert(it) as LessonPageContentCommonVO },
                type = PageType.SHORT,
                disclaimer = lesson.disclaimer,
                isDisclaimerOn = lesson.isDisclaimerOn,
                buttonNext = lesson.buttonTextbook,
                buttonProduct = lesson.buttonApp,
            )
        }
        val longPage = LessonPagesVO(
            title = lesson.fullHeader ?: lesson.header,
            contentList = lesson.full.map { converter.convert(it) as LessonPageContentCommonVO },
            type = PageType.LONG,
            disclaimer = lesson.disclaimer,
            isDisclaimerOn = lesson.isDisclaimerOn,
            buttonNext = lesson.buttonTextbook,
            buttonProduct = lesson.buttonApp,
        )
        return LessonVO(
            lessonId = lesson.id,
            title = lesson.header,
            subtitle = lesson.subheader.orEmpty(),
            gradientColorFirst = lesson.gradientModel.firstColor,
            gradientColorSecond = lesson.gradientModel.secondColor,
            gradientColorFirstDark = lesson.gradientModel.firstColorDark,
            gradientColorSecondDark = lesson.gradientModel.secondColorDark,
            pages = listOfNotNull(shortPage, longPage),
            podcastUrl = lesson.audio,
            videoUrl = lesson.videoLink,
            videoLength = lesson.videoLength,
            isVideoFile = lesson.isVideoExternal?.not(),
        )
    }
}
