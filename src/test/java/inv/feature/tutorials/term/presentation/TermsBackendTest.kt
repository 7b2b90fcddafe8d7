package inv.feature.tutorials.term.presentation

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.chip.Chip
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
import ru.pellalor.nova.core.view.search.AppBarSearchView

/**
 * The investment dictionary (job M5) against the stand-in server, from the start on a saved
 * session logged in with the PIN and the remote config's `Cdl` switch `textBookDictionary` on:
 * brokerapp://tutorialsDictionary lists the server's terms in its order under their letters; a
 * letter chip keeps the terms that start with it until it is tapped again; a search that
 * matches no word shows the no-result text and the courses; one keeps the term with a word
 * that starts with the query, and its header opens its definition and the lesson about it,
 * whose link opens the server's lesson; the term its text names opens the term's sheet with
 * the server's definition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class TermsBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "Cdl", "config": {}, "featureToggles": [{"name": "textBookDictionary", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The shown texts under [root], laid out first (lists get no size here otherwise). */
    private fun texts(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 4000)
        return views(root).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
    }

    @Test
    fun theServersTermsShowASearchKeepsOneAndItOpensToItsDefinition() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://tutorialsDictionary?from=Test")
        val terms = backend.waitFor {
            fragments(activity.supportFragmentManager).lastOrNull { it is TermsFragment && it.view != null && it.isResumed }
        }.requireView()
        val words = listOf("Акция", "Дивиденд", "Купонный доход", "Облигация")
        backend.waitUntil { texts(terms).containsAll(words) }
        assertEquals(words, texts(terms).filter { it in words })
        assertTrue(texts(terms).containsAll(listOf("А", "Д", "К", "О")))

        // a letter chip keeps the terms that start with it; another chip takes its place; a second tap shows them all
        val chips = views(terms.findViewById<View>(R.id.letters)!!).filterIsInstance<Chip>().associateBy { it.text.toString() }
        chips.getValue("Д").performClick()
        backend.waitUntil { texts(terms).filter { it in words } == listOf("Дивиденд") }
        chips.getValue("А").performClick()
        backend.waitUntil { texts(terms).filter { it in words } == listOf("Акция") }
        assertEquals(listOf("А"), chips.values.filter { it.isChecked }.map { it.text.toString() })
        chips.getValue("А").performClick()
        backend.waitUntil { texts(terms).filter { it in words } == words }

        // a query that starts no term's word: the no-result text and the course to read instead
        val search = terms.findViewById<AppBarSearchView>(R.id.search_view)!!.queryEditText
        val noResult = activity.getString(R.string.terms_search_no_result)
        search.setText("Фьючерс")
        backend.waitUntil { texts(terms).let { noResult in it && "Основы инвестиций" in it && it.none { text -> text in words } } }

        search.setText("Обл")
        backend.waitUntil { texts(terms).let { it.filter { text -> text in words } == listOf("Облигация") && noResult !in it } }

        tap(terms, "Облигация")
        backend.waitUntil {
            texts(terms).containsAll(listOf("Долговая бумага: эмитент возвращает номинал в срок и платит купоны.",
                "Что такое облигация", "Основы инвестиций"))
        }

        // the term's lesson opens as the system hands its link back
        tap(terms, "Что такое облигация")
        val intent = backend.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("brokerapp://tutorialsLesson?lessonId=12", intent.data.toString())
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        val lesson = backend.waitFor {
            fragments(activity.supportFragmentManager).lastOrNull { fragment ->
                fragment.javaClass.simpleName == "LessonFragment" && fragment.isResumed &&
                    texts(fragment.requireView()).any { it.startsWith("Облигация — долг") }
            }
        }.requireView()

        // the term the lesson's text names opens its sheet with the server's definition
        val text = views(lesson).filterIsInstance<TextView>().first { it.text.startsWith("Облигация — долг") }
        val spanned = text.text as Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .single { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == "Облигация" }.onClick(text)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, backend.waitFor { shadowOf(activity).nextStartedActivity })
        backend.waitUntil {
            fragments(activity.supportFragmentManager).any { fragment ->
                fragment.javaClass.simpleName == "LessonTermDialog" && fragment.isResumed && texts(fragment.requireView())
                    .containsAll(listOf("Облигация", "Долговая бумага: эмитент возвращает номинал в срок и платит купоны."))
            }
        }
    }

    /** Taps the nearest view around the shown text that takes clicks. */
    private fun tap(root: View, text: String) {
        val view = views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
    }
}
