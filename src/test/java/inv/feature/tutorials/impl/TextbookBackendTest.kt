package inv.feature.tutorials.impl

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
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
 * The textbook by topic (job M3) against the stand-in server, from the start on a saved session
 * logged in with the PIN, the textbook switched on and the first lesson told read before: the
 * portfolio's tutorials card opens the textbook, whose progress (lessons 50%, tests 0%) and topic
 * (1 of 3 done) the server computed; the topic opens with its lessons, test and video (whose
 * button opens the video's link), and its second
 * lesson shows its text and is told read to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class TextbookBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "Cdl", "config": {}, "featureToggles": [{"name": "textbookEnabled", "enabled": true}]}"""))
        server.state.list("tutorialFeedback").put(JSONObject("""{"contentId": "11", "type": "IS_READ"}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): View =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null && it.isResumed } }.requireView()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The shown texts under [root], laid out first (lists get no size here otherwise). */
    private fun texts(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 4000)
        return views(root).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
    }

    /** Taps the nearest view around [view] that takes clicks. */
    private fun tap(view: View?) {
        var target = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        requireNotNull(target) { "nothing takes a click on $view" }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun tap(root: View, text: String) = tap(backend.waitFor {
        texts(root)
        views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
    })

    @Test
    fun theTextbookShowsTheServersTopicsAndATopicItsLessons() {
        val activity = backend.logInWithPin() as FragmentActivity
        try {
            backend.click(activity, R.id.only_pin_button)
            assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
            tap(backend.waitFor { activity.window.decorView.findViewById<View>(R.id.banner_tutorial_title)?.takeIf { it.isShown } })

            val textbook = shown(activity, "TextbookFragment")
            backend.waitUntil { texts(textbook).containsAll(listOf("50%", "0%", "Основы инвестиций", "Два урока и тест", "1 из 3")) }
            tap(textbook, "Основы инвестиций")

            val topic = shown(activity, "TopicFragment")
            backend.waitUntil { texts(topic).containsAll(listOf("Основы инвестиций", "1. Что такое акция", "2. Что такое облигация", "Проверьте себя", "Вопросов: 2")) }
            // the course's video, with its length, opens its link
            backend.waitUntil { activity.getString(R.string.video_title) + " (5:00)" in texts(topic) }
            tap(topic.findViewById<View>(R.id.videoButton))
            assertEquals("https://media.example/courses/10.mp4", backend.waitFor { shadowOf(activity).nextStartedActivity }.data.toString())
            tap(topic, "2. Что такое облигация")

            val lesson = shown(activity, "LessonFragment")
            backend.waitUntil { texts(lesson).any { it.startsWith("Облигация — долг") } }
            backend.waitUntil { "tutorial feedback IS_READ 12" in backend.server.log() }
        } catch (e: Throwable) {
            println("Shown: " + fragments(activity.supportFragmentManager).filter { it.isResumed }.map { it.javaClass.simpleName } +
                " " + texts(activity.window.decorView))
            throw e
        }
    }
}
