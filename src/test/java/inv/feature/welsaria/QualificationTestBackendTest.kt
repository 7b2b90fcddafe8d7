package inv.feature.welsaria

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The test that lets a non-qualified investor buy complex instruments (job N1) against the stand-in
 * server, from the start on a saved session logged in with the PIN: the link brokerapp://welsaria
 * opens the list of tests (userInfoShort), the test of stocks outside the quotation lists its start
 * screen (userInfoAttempts), and its questions (userInfoQuestions) are answered one a page; the
 * server checks the answers sent (clientResults) against the right ones, and the result screen shows
 * the test passed; the server keeps the attempt, and the reopened list shows the test passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class QualificationTestBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    /** The shown view under [root] whose text is [text]. */
    private fun shown(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    private fun survey() = backend.server.state.`object`("qualification").getJSONArray("surveys").getJSONObject(0)

    @Test
    fun theRightAnswersPassTheTestAndTheListShowsItPassed() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        val decor = activity.window.decorView

        // the list of tests: the server's test, not passed
        openLink(activity, "brokerapp://welsaria")
        val row = backend.waitFor { shown(decor, "Акции вне котировальных списков") }
        println("List: " + BackendLoginTest.texts(activity))
        assertTrue(activity.getString(R.string.welsaria_test_not_passed) in BackendLoginTest.texts(activity))
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // its start screen: the description and the way on
        backend.waitFor { shown(decor, "Три вопроса об акциях, не включённых в котировальные списки биржи.") }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        backend.click(activity, R.id.b_continue)

        // the three questions, each answered with its right answer
        for ((question, answer) in listOf(
            "Что отличает акции вне котировальных списков?" to "Требования биржи к эмитенту ниже, риск выше",
            "Что может случиться с ликвидностью такой акции?" to "Её может не хватить, чтобы продать по рыночной цене",
            "Гарантирует ли брокер доход по таким акциям?" to "Нет",
        )) {
            backend.waitFor { shown(decor, question) }
            (backend.waitFor { shown(decor, answer) } as CheckBox).performClick()
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            val button = decor.findViewById<View>(R.id.b_answer)!!
            assertTrue(button.isEnabled)
            button.performClick()
        }

        // the result that the server computed
        backend.waitUntil { "CompletionTestFragment" in backend.fragments(activity) }
        backend.waitFor { shown(decor, activity.getString(R.string.test_completed_title)) }
        println("Result: " + BackendLoginTest.texts(activity))
        assertTrue(decor.findViewById<View>(R.id.iv_success_bg)!!.isShown)
        assertTrue(backend.server.log().toString(), backend.server.log().any { "3 of 3 right, passed, 2 attempts left" in it })
        assertEquals("PASSED", survey().getString("status"))
        assertEquals(1, survey().getJSONArray("attempts").length())

        // the list again: the test shows passed
        openLink(activity, "brokerapp://welsaria")
        backend.waitFor { shown(decor, activity.getString(R.string.welsaria_test_passed)) }
        println("List after the test: " + BackendLoginTest.texts(activity))
    }
}
