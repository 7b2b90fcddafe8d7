package inv.feature.corpactionsmeeting

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Voting at a shareholders' meeting (job J3) against the stand-in server, from the start on a saved
 * session logged in with the PIN: the meeting's link (brokerapp://meltenor_meet/701) opens its
 * details from the server's data file; taking part asks for one of the two accounts that held the
 * issuer's shares on the record date (the IIS is picked); answering without a choice marks the
 * question, then the three agenda questions are answered for, against and abstain and confirmed;
 * the server keeps the vote, and the meeting's details, loaded again, list it in progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class MeetingVoteBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun texts(activity: FragmentActivity) =
        BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun waitForTexts(activity: FragmentActivity, vararg expected: String) =
        backend.waitUntil { texts(activity).containsAll(expected.toList()) }

    @Test
    fun theVoteIsKeptAndShown() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://meltenor_meet/701")
        // the meeting's date and reference, and the shares of both accounts on the record date
        waitForTexts(activity, "26.06.2030", "SBER-AGM-2030", "120 шт.")
        // the header shows the company's logo from the server (not the initials that stand in for it)
        backend.waitUntil {
            views(activity.window.decorView).filterIsInstance<DesignProductCollapsingAppBarLayout>()
                .any { bar -> views(bar).any { it is ImageView && it.drawable is BitmapDrawable } }
        }
        backend.click(activity, R.id.btn_action)
        waitForTexts(activity, "Счёт 4100001", "Счёт 4100002")
        val pager = backend.waitFor { activity.findViewById<ViewPager2>(R.id.accounts_view_pager)?.takeIf { it.isShown } }
        pager.setCurrentItem(1, false)
        backend.click(activity, R.id.continue_button)

        // answering without a choice keeps the first question and marks it
        waitForTexts(activity, "Утвердить годовой отчёт за 2029 год")
        backend.click(activity, R.id.answer_button)
        backend.waitFor { activity.findViewById<View>(R.id.errorHintContainer)?.takeIf { it.isShown } }

        val questions = listOf("Утвердить годовой отчёт за 2029 год", "Выплатить дивиденды 33,3 ₽ на акцию", "Избрать наблюдательный совет")
        for ((question, choice) in questions.zip(listOf(R.id.radioAccept, R.id.radioDeclined, R.id.radioIgnored))) {
            waitForTexts(activity, question)
            backend.click(activity, choice)
            backend.click(activity, R.id.answer_button)
        }
        backend.waitUntil { "VelnoTroConfirmationFragment" in backend.fragments(activity) }
        assertTrue(texts(activity).contains("4100002"))
        backend.click(activity, R.id.action_button)
        backend.waitUntil { "VelnoTroVotingResultFragment" in backend.fragments(activity) }

        val orders = backend.server.state.`object`("meetings").getJSONArray("orders")
        assertEquals(1, orders.length())
        val vote = orders.getJSONObject(0)
        assertEquals("4100002", vote.getString("agreement"))
        val answers = vote.getJSONArray("answers")
        assertEquals(questions, (0 until answers.length()).map { answers.getJSONObject(it).getString("desc") })
        assertEquals(listOf(1, 2, 3), (0 until answers.length()).map { answers.getJSONObject(it).getInt("instr") })

        // back on the meeting, loaded again: the vote is listed in progress
        backend.click(activity, R.id.btn_ready)
        waitForTexts(activity, "Ваши заявки", "В обработке")
        println("Details: " + texts(activity))
    }
}
