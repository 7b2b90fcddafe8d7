package inv.feature.welsaria

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Leaving the qualification test midway (job N1) against the stand-in server, from the start on a
 * saved session logged in with the PIN: SBER's gate starts the test (survey code 9), one question is
 * answered, and back opens the exit dialog. Its continue button keeps the test on the second
 * question; the close button opens the dialog again and its exit button closes the test: the server
 * gets no answers and keeps no attempt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class QualificationTestExitBackendTest {

    private val backend = PinBackend { server ->
        val instruments = server.state.list("instruments")
        (0 until instruments.length()).map { instruments.getJSONObject(it) }.first { it.getString("key") == "SBER" }.put("surveyCode", "9")
    }

    @After
    fun stop() = backend.stop()

    private fun shown(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    /** The view of the dialog that shows, if any. */
    private fun dialog(activity: FragmentActivity): View? {
        fun find(manager: FragmentManager): View? = manager.fragments.firstNotNullOfOrNull { fragment ->
            (fragment as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView ?: find(fragment.childFragmentManager)
        }
        return find(activity.supportFragmentManager)
    }

    /** The exit dialog's view while it shows. */
    private fun exitDialog(activity: FragmentActivity): View? =
        dialog(activity)?.takeIf { shown(it, activity.getString(R.string.welsaria_exit_test_question)) != null }

    @Test
    fun leavingTheTestMidwayAsksFirstAndSendsNothing() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        val decor = activity.window.decorView

        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        backend.click(activity, R.id.btnHowToBuy)
        val gate = backend.waitFor { dialog(activity)?.takeIf { shown(it, activity.getString(R.string.instrument_main_difficult_dialog_title)) != null } }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        gate.findViewById<View>(R.id.btn_start)!!.performClick()
        backend.waitFor { shown(decor, "Три вопроса об акциях, не включённых в котировальные списки биржи.") }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        backend.click(activity, R.id.b_continue)

        // the first question answered: the second shows
        backend.waitFor { shown(decor, "Что отличает акции вне котировальных списков?") }
        (backend.waitFor { shown(decor, "Требования биржи к эмитенту ниже, риск выше") } as CheckBox).performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        decor.findViewById<View>(R.id.b_answer)!!.performClick()
        val second = "Что может случиться с ликвидностью такой акции?"
        backend.waitFor { shown(decor, second) }

        // back asks first; continue keeps the test on the second question
        activity.onBackPressedDispatcher.onBackPressed()
        var dialog = backend.waitFor { exitDialog(activity) }
        for (text in listOf(R.string.welsaria_exit_test_continue, R.string.welsaria_test_exit)) {
            assertTrue(shown(dialog, activity.getString(text)) != null)
        }
        dialog.findViewById<View>(R.id.b_continue)!!.performClick()
        backend.waitUntil { exitDialog(activity) == null }
        assertTrue("WelsaRiaTestFragment" in backend.fragments(activity))
        assertTrue(shown(decor, second) != null)

        // the close button asks again; exit closes the test, and the server got no answers
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        backend.click(activity, R.id.b_close)
        dialog = backend.waitFor { exitDialog(activity) }
        dialog.findViewById<View>(R.id.b_close)!!.performClick()
        backend.waitUntil { exitDialog(activity) == null && "WelsaRiaTestFragment" !in backend.fragments(activity) }
        println("After exit: " + backend.fragments(activity))
        val survey = backend.server.state.`object`("qualification").getJSONArray("surveys").getJSONObject(0)
        assertEquals(0, survey.optJSONArray("attempts")?.length() ?: 0)
        assertTrue(backend.server.log().none { "right," in it })
    }
}
