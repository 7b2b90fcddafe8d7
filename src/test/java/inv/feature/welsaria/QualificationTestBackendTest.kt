package inv.feature.welsaria

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The test that lets a non-qualified investor buy complex instruments (job N1) against the stand-in
 * server, from the start on a saved session logged in with the PIN: the link brokerapp://welsaria
 * lists the server's test (userInfoShort) not passed. SBER, which asks for that test (its survey code
 * 9), offers the how-to-buy button in place of buy, and its gate dialog starts the test: the start
 * screen (userInfoAttempts), the questions (userInfoQuestions) answered one a page; the server checks
 * the answers sent (clientResults) against the right ones and keeps the attempt. One wrong answer:
 * the result screen shows the test not passed and its retry leads back to the card, whose test now
 * lists the kept attempt; all right: the result screen shows the test passed. SBER's card opened again asks for the tests passed and its buy button
 * opens the order form; the reopened list shows the test passed, and its row the two attempts kept,
 * the last first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class QualificationTestBackendTest {

    /** SBER asks for the test of stocks outside the quotation lists (survey code 9) before a buy. */
    private val backend = PinBackend { server ->
        val instruments = server.state.list("instruments")
        (0 until instruments.length()).map { instruments.getJSONObject(it) }.first { it.getString("key") == "SBER" }.put("surveyCode", "9")
    }

    @After
    fun stop() = backend.stop()

    /** The shown view under [root] whose text is [text]. */
    private fun shown(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The view of the dialog that shows, if any. */
    private fun dialog(activity: FragmentActivity): View? {
        fun find(manager: FragmentManager): View? = manager.fragments.firstNotNullOfOrNull { fragment ->
            (fragment as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView ?: find(fragment.childFragmentManager)
        }
        return find(activity.supportFragmentManager)
    }

    private fun survey() = backend.server.state.`object`("qualification").getJSONArray("surveys").getJSONObject(0)

    @Test
    fun theGatesTestFailedThenPassedWithTheRightAnswersOpensTheOrder() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        val decor = activity.window.decorView

        // the list of tests: the server's test, not passed
        openLink(activity, "brokerapp://welsaria")
        backend.waitFor { shown(decor, "Акции вне котировальных списков") }
        println("List: " + BackendLoginTest.texts(activity))
        assertTrue(activity.getString(R.string.welsaria_test_not_passed) in BackendLoginTest.texts(activity))
        // the law's link row: after the leaving-the-app question, the browser gets the Testing config's lawLink
        shadowOf(activity).clearNextStartedActivities()
        shown(decor, activity.getString(R.string.welsaria_profile_law_link))!!.performClick()
        val leave = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(leave.isShowing)
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("https://www.bank.example/ru/person/investments/qualification-law", shadowOf(activity).nextStartedActivity.data.toString())

        // SBER's card: in place of the buy button, the how-to-buy button asks for the test; the gate
        // dialog starts it: its start screen (with the history row once an attempt is kept), the
        // three questions each answered with the given answer, and the result screen
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        fun takeTheTest(firstAnswer: String, history: Boolean) {
            backend.click(activity, R.id.btnHowToBuy)
            assertEquals(false, decor.findViewById<View>(R.id.btnBuy)!!.isShown)
            val gate = backend.waitFor { dialog(activity)?.takeIf { shown(it, activity.getString(R.string.instrument_main_difficult_dialog_title)) != null } }
            println("Gate: " + backend.fragments(activity))
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            gate.findViewById<View>(R.id.btn_start)!!.performClick()
            backend.waitFor { shown(decor, "Три вопроса об акциях, не включённых в котировальные списки биржи.") }
            assertEquals(history, decor.findViewById<View>(R.id.ll_history)!!.isShown)
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            backend.click(activity, R.id.b_continue)
            for ((question, answer) in listOf(
                "Что отличает акции вне котировальных списков?" to firstAnswer,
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
            backend.waitUntil { "CompletionTestFragment" in backend.fragments(activity) }
        }

        // a wrong first answer: the server keeps the failed attempt, the result screen shows the
        // test not passed, and its retry leads back to SBER's card
        takeTheTest("Биржа проверяет отчётность эмитента строже", false)
        backend.waitFor { shown(decor, activity.getString(R.string.russtock_test_not_completed_title)) }
        println("Failed: " + BackendLoginTest.texts(activity))
        assertTrue(decor.findViewById<View>(R.id.iv_fail_bg)!!.isShown)
        assertTrue(backend.server.log().toString(), backend.server.log().any { "2 of 3 right, not passed, 2 attempts left" in it })
        assertEquals("NOT_PASSED", survey().getString("status"))
        decor.findViewById<View>(R.id.b_primary)!!.performClick()
        backend.waitUntil { "CompletionTestFragment" !in backend.fragments(activity) && "InstrumentDetailMainFragment" in backend.fragments(activity) }

        // again, each question answered with its right answer
        takeTheTest("Требования биржи к эмитенту ниже, риск выше", true)

        // the result that the server computed
        backend.waitFor { shown(decor, activity.getString(R.string.test_completed_title)) }
        println("Result: " + BackendLoginTest.texts(activity))
        assertTrue(decor.findViewById<View>(R.id.iv_success_bg)!!.isShown)
        assertTrue(backend.server.log().toString(), backend.server.log().any { "3 of 3 right, passed, 1 attempts left" in it })
        assertEquals("PASSED", survey().getString("status"))
        assertEquals(2, survey().getJSONArray("attempts").length())

        // its way on leads back to SBER's card; opened again, the card asks for the tests passed and
        // its buy button opens the order form
        decor.findViewById<View>(R.id.b_primary)!!.performClick()
        backend.waitUntil { "CompletionTestFragment" !in backend.fragments(activity) && "InstrumentDetailMainFragment" in backend.fragments(activity) }
        val asked = backend.server.log().count { "qualification tests" in it }
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.waitUntil { backend.server.log().count { "qualification tests" in it } > asked }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        backend.click(activity, R.id.btnBuy)
        assertTrue(BackendLoginTest.waitFor(activity, { "OrderFragment" in it }, 20_000))

        // the list again: the test shows passed
        openLink(activity, "brokerapp://welsaria")
        backend.waitFor { shown(decor, activity.getString(R.string.welsaria_test_passed)) }
        println("List after the test: " + BackendLoginTest.texts(activity))
        // the passed test's row opens its attempts, as the server kept them
        generateSequence(shown(decor, "Акции вне котировальных списков")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        backend.waitUntil {
            dialog(activity)?.let { attempts -> views(attempts).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
                ?.filter { it in setOf("Акции вне котировальных списков", "Пройден", "Не пройден") } == listOf("Акции вне котировальных списков", "Пройден", "Не пройден")
        }
    }
}
