package inv.feature.tutorials.impl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Courses, lessons and a knowledge test (jobs M1 and M2) against the stand-in server, from the
 * start on a saved session logged in with the PIN: brokerapp://tutorialsCourses lists the data
 * file's course, its page its two lessons and its test; the first lesson's video opens in the
 * app's player (the lesson video switches on), and its button opens the
 * second, whose button opens the test. The first question answered right and the second wrong,
 * each checked by the server, the result screen shows what the server computed: 1 of 2, NEUTRAL;
 * its button (the server's link to the courses, naming no source) opens the courses.
 * The test's link without a source opens it again, and its close asks in the close-test dialog.
 * The textbook then shows the course under the courses' header, its lessons and test all done,
 * and the course's test row there opens its test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class TutorialsBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "Cdl", "config": {}, "featureToggles": [{"name": "coursesSection", "enabled": true}, {"name": "textbookEnabled", "enabled": true},
                {"name": "lessonVideo", "enabled": true}, {"name": "textBookVideoPlatformPlayerMode", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null && it.isResumed } }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The shown texts under [root], laid out first (lists and pagers get no size here otherwise). */
    private fun texts(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 4000)
        return views(root).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
    }

    /** Taps the view that shows [text] once it shows: the nearest one around it that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View? = backend.waitFor {
            texts(root)
            views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
        }
        while (view != null && !view.hasOnClickListeners() && view !is CompoundButton) view = view.parent as? View
        requireNotNull(view) { "nothing takes a click on '$text'" }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Hands the link that the app started (a lesson's button) back to the activity, as the system does. */
    private fun followStartedLink(activity: Activity): String {
        val intent = backend.waitFor { shadowOf(activity).nextStartedActivity }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        ShadowLooper.idleMainLooper()
        return intent.data.toString()
    }

    /** Runs [steps], telling the screens and texts that show when one fails. */
    private fun telling(activity: FragmentActivity, steps: () -> Unit) = try { steps() } catch (e: Throwable) {
        println("Shown: " + fragments(activity.supportFragmentManager).filter { it.isResumed }.map { it.javaClass.simpleName } +
            " " + texts(activity.window.decorView))
        throw e
    }

    @Test
    fun aCoursesLessonsLeadToItsTestWhoseResultTheServerComputes() {
        val activity = backend.logInWithPin() as FragmentActivity
        telling(activity) { takeTheCourse(activity) }
    }

    private fun takeTheCourse(activity: FragmentActivity) {
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://tutorialsCourses?from=Test")
        val courses = shown(activity, "CourseListFragment").requireView()
        backend.waitUntil { texts(courses).containsAll(listOf("Курсы", "Основы инвестиций", "Два урока и тест")) }
        tap(courses, "Основы инвестиций")

        val topic = shown(activity, "TopicFragment").requireView()
        backend.waitUntil { texts(topic).containsAll(listOf("1. Что такое акция", "2. Что такое облигация", "Проверьте себя", "Вопросов: 2")) }
        tap(topic, "1. Что такое акция")

        var lesson = shown(activity, "LessonFragment").requireView()
        backend.waitUntil { texts(lesson).any { it.startsWith("Акция — доля в компании") } }
        // its video, with the server's length, plays in the app's player under the lesson's title; back, the lesson
        backend.waitUntil { activity.getString(R.string.video_title) + " (3:20)" in texts(lesson) }
        lesson.findViewById<View>(R.id.videoButton)!!.performClick()
        ShadowLooper.idleMainLooper()
        backend.waitUntil { "Что такое акция" in texts(shown(activity, "VideoPlayerFragment").requireView()) }
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        lesson = shown(activity, "LessonFragment").requireView()
        tap(lesson, "Следующий урок")
        assertEquals("brokerapp://tutorialsLesson?lessonId=12&from=Lesson", followStartedLink(activity))
        backend.waitUntil {
            lesson = shown(activity, "LessonFragment").requireView()
            texts(lesson).any { it.startsWith("Облигация — долг") }
        }
        tap(lesson, "Пройти тест")
        assertEquals("brokerapp://tutorialsTest?testId=20&from=Lesson", followStartedLink(activity))

        // the first question answered right, the second wrong: each checked by the server
        val test = shown(activity, "TestFragment").requireView()
        backend.waitUntil { "Что даёт акция?" in texts(test) }
        tap(test, "Долю в компании")
        tap(test, activity.getString(R.string.button_answer))
        backend.waitUntil { "Верно: акция — доля в компании" in texts(test) }
        tap(test, activity.getString(R.string.button_next))
        backend.waitUntil { "Что вернёт компания в срок облигации?" in texts(test) }
        tap(test, "Дивиденды")
        tap(test, activity.getString(R.string.button_answer))
        backend.waitUntil { "Нет: в срок возвращают номинал" in texts(test) }
        tap(test, activity.getString(R.string.button_next))

        val result = shown(activity, "TestResultFragment").requireView()
        backend.waitUntil { texts(result).containsAll(listOf("Верных ответов: 1 из 2", "Часть ответов неверна: перечитайте уроки.")) }
        val kept = backend.server.state.`object`("tutorialAnswers").getJSONObject("20")
        assertEquals("[1] [3]", kept.getJSONArray("21").toString() + " " + kept.getJSONArray("22"))
        // the lessons shown were told read
        assertTrue(backend.server.log().containsAll(listOf("tutorial feedback IS_READ 11", "tutorial feedback IS_READ 12")))
        // the result's button leads back to the courses
        tap(result, "К курсам")
        val back = shown(activity, "CourseListFragment").requireView()
        backend.waitUntil { texts(back).containsAll(listOf("Курсы", "Основы инвестиций")) }

        // a link that names no source opens the test too; leaving it midway asks first, and its close leaves the test
        openLink(activity, "brokerapp://tutorialsTest?testId=20")
        val again = shown(activity, "TestFragment").requireView()
        backend.waitUntil { "Что даёт акция?" in texts(again) }
        again.findViewById<View>(R.id.close)!!.performClick()
        ShadowLooper.idleMainLooper()
        shown(activity, "CloseTestDialog").requireView().findViewById<View>(R.id.close)!!.performClick()
        backend.waitUntil { fragments(activity.supportFragmentManager).none { it.javaClass.simpleName in setOf("TestFragment", "CloseTestDialog") && it.isResumed } }

        // the textbook, with the courses section on: headed by the courses' header, both lessons read and the test checked
        openLink(activity, "brokerapp://tutorials?from=Test")
        val textbook = shown(activity, "TextbookFragment").requireView()
        backend.waitUntil { texts(textbook).containsAll(listOf("Курсы", "Основы инвестиций", "100%")) }
        // its course's test row opens the course's test
        tap(textbook, "Основы инвестиций")
        tap(shown(activity, "TopicFragment").requireView(), "Далее")
        backend.waitUntil { "Что даёт акция?" in texts(shown(activity, "TestFragment").requireView()) }
    }
}
