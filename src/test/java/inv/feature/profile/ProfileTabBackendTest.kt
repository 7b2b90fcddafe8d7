package inv.feature.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.PinCalls
import inv.convey.action.SelectStack
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.CLIENT_ID
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.melrano.sberinvestor.NavHostActivity
import ru.pellalor.nova.components.editable.DesignCheckableField

/**
 * The profile tab (job O1) from the start on a saved session: before the PIN login the tab shows
 * the pre-login help, whose two phone rows dial the bank's numbers; after it the tab shows the
 * profile, whose tests row counts the server's surveys (passed of taken), whose entrance row opens
 * the entrance settings (fingerprint off, as the device keeps it, both rows labelled), and their PIN change, taken
 * twice, is kept by the server as the device's new verifier.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileTabBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: NavHostActivity, name: String): View =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.isResumed }?.view }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps a view whose clicks are throttled (one in 500 ms of the clock, which starts near 0 here). */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theProfileTabShowsTheHelpBeforeTheLoginAndTheEntranceAfterIt() {
        val activity = backend.logInWithPin { pinScreen ->
            val activity = pinScreen as NavHostActivity
            activity.binding.bottomNavigation.selectedItemId = R.id.profileGraph
            val help = shown(activity, "ProfilePreloginHelpFragment")
            shadowOf(activity).clearNextStartedActivities()
            tap(help.findViewById<View>(R.id.phone_short)!!)
            assertEquals("tel:" + activity.getString(R.string.phone_sber), shadowOf(activity).nextStartedActivity.data.toString())
            tap(help.findViewById<View>(R.id.foreign)!!)
            val abroad = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, abroad.action)
            assertEquals("tel:" + activity.getString(R.string.phone_from_abroad), abroad.data.toString())
            // back to the login stack's PIN screen, which the tab left (the bar's tabs hold no way back to it)
            activity.conveyFragment.dispatch(SelectStack(106))
            shown(activity, "PinFragment")
        } as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the profile tab; its list's entrance row, bound by the list's adapter (the list gets no height here)
        activity.binding.bottomNavigation.selectedItemId = R.id.profileGraph
        val list = shown(activity, "ProfileFragment").findViewById<RecyclerView>(R.id.recycler)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        fun bound() = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
        val rows = bound()
        println("Profile rows: " + rows.map { texts(it) })
        assertTrue(listOf("Уведомления", "Тема").all { label -> rows.any { label in texts(it) } })
        // the tests row, once the tariff row has its tariffs: the server's surveys, passed of taken
        val surveys = backend.server.state.`object`("qualification").getJSONArray("surveys")
        val passed = (0 until surveys.length()).count { surveys.getJSONObject(it).getString("status") == "PASSED" }
        val tariff = activity.getString(R.string.profile_tariff_title)
        backend.waitUntil { bound().map { texts(it) }.any { tariff in it && it.any { text -> text.isNotEmpty() && text != tariff } } }
        val tests = bound().map { texts(it) }.first { activity.getString(R.string.profile_tests_title) in it }
        assertTrue(tests.toString(), activity.getString(R.string.profile_tests_subtitle, passed, surveys.length()) in tests)
        rows.first { activity.getString(R.string.profile_entrance_title) in texts(it) }.performClick()
        ShadowLooper.idleMainLooper()

        val entrance = shown(activity, "ProfileEntranceFragment")
        assertFalse(entrance.findViewById<DesignCheckableField>(R.id.checkbox_fingerprint)!!.isChecked)
        assertEquals(listOf(R.string.profile_entrance_fingerprint, R.string.profile_entrance_change_pin).map(activity::getString),
            listOf(entrance.findViewById<DesignCheckableField>(R.id.checkbox_fingerprint)!!.titleText.toString(), entrance.findViewById<TextView>(R.id.text_change_pin)!!.text.toString()))
        val before = backend.server.state.`object`(PinCalls.AUTHENTICATORS).getJSONObject(CLIENT_ID).getString("verifier")
        tap(entrance.findViewById<View>(R.id.text_change_pin)!!)
        shown(activity, "CreatePinFragment")
        backend.press(activity, NEW_PIN)
        backend.press(activity, NEW_PIN)
        backend.waitUntil { "CreatePinFragment" !in backend.fragments(activity) }
        val kept = backend.server.state.`object`(PinCalls.AUTHENTICATORS).getJSONObject(CLIENT_ID)
        assertTrue(kept.getString("verifier") != before)
        assertEquals(PinCalls.verifier(BigInteger(kept.getString("salt"), 16), NEW_PIN).toString(16), kept.getString("verifier"))
    }

    private companion object {
        const val NEW_PIN = "27364"
    }
}
