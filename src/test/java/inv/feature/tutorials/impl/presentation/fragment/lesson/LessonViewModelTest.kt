package inv.feature.tutorials.impl.presentation.fragment.lesson

import inv.feature.tutorials.core.data.model.LessonContentItem
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import inv.feature.tutorials.impl.data.model.response.lesson.LessonBody
import inv.feature.tutorials.impl.data.model.response.lesson.LessonGradient
import inv.feature.tutorials.impl.data.model.response.lesson.LessonResponse
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import tutorialdata.TutorialApi
import unnamed.CommonUtils2

/**
 * A course's lesson (job M1), through the tutorials feature's scope with only the HTTP api
 * replaced: the lesson asked for shows its title and page, with the header video and its length
 * for the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class LessonViewModelTest {

    @Test
    fun theLessonShowsWithItsVideo() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), TutorialsFeatureImpl).scope
        val asked = mutableListOf<Any?>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TutorialApi::class.java)) { _, method, args ->
            when (method.name) {
                "getLesson" -> {
                    asked += args[2]
                    LessonResponse(LessonBody(5, listOf(MediaFileInfo("VIDEO", "HEADER", "03:20", "https://example.org/lesson5.mp4",
                        null, true)), "Что такое облигация", "Урок 1", false, null, null,
                        listOf(LessonContentItem.TextBlock("Облигация — долговая бумага")), null, null, null,
                        LessonGradient("#112233", "#445566", null, null)), null, null)
                }
                else -> error("unexpected call ${method.name}")
            }
        } as TutorialApi)
        val viewModel = scope.get<LessonViewModel> { parametersOf("course-1") }

        viewModel.loadLesson(5, null)
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.lessonStateView.value
            state?.error?.let { throw it }
            if (state?.lessonVO != null) break
            Thread.sleep(20)
        }
        val lesson = viewModel.lessonStateView.value?.lessonVO!!
        assertEquals(listOf<Any?>(5), asked)
        assertEquals("Что такое облигация" to listOf(1), lesson.title to lesson.pages.map { it.contentList?.size })
        assertEquals("https://example.org/lesson5.mp4" to "03:20", lesson.videoUrl to lesson.videoLength)
        assertEquals(5, viewModel.lessonId)
    }
}
