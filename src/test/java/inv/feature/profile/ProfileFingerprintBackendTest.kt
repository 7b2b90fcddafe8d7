package inv.feature.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager2
import app.storage2.SettingsStore
import app.storage4.PreferenceStore
import backend.PinCalls
import inv.feature.auth.main.presentation.viewmodel.FingerPrompt
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.pellalor.nova.components.editable.DesignCheckableField

/**
 * Switching the login to the fingerprint (job B5) in the profile's entrance settings, after a PIN
 * login that declined the fingerprint offer: the switch asks for the finger, the recognized finger
 * keeps the session's refresh token under the fingerprint's key and the choice on the device, and
 * when the session next ends the PIN screen asks for the finger at once, which logs in again
 * through the server's token renewal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class, FingerPrompt::class])
class ProfileFingerprintBackendTest {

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

    @Test
    fun theEntranceSwitchTurnsTheFingerprintLoginOn() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        backend.waitUntil { "PortfolioFragment" in backend.fragments(activity) }
        val settings = backend.authScope().get<SettingsStore>()
        assertEquals(false, settings.storedFlag)

        activity.binding.bottomNavigation.selectedItemId = R.id.profileGraph
        val list = shown(activity, "ProfileFragment").findViewById<RecyclerView>(R.id.recycler)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }.first { activity.getString(R.string.profile_entrance_title) in texts(it) }.performClick()
        ShadowLooper.idleMainLooper()
        val checkbox = shown(activity, "ProfileEntranceFragment").findViewById<DesignCheckableField>(R.id.checkbox_fingerprint)!!
        assertFalse(checkbox.isChecked)
        checkbox.performClick()
        ShadowLooper.idleMainLooper()
        backend.waitUntil { FingerPrompt.showing() }
        FingerPrompt.recognize()
        backend.waitUntil { settings.storedFlag == true }
        assertTrue(checkbox.isChecked)
        // Back to the profile: androidx's prompt keeps one callback per activity, which a prompt's
        // host clears when it goes, so the settings are left before the session ends.
        activity.onBackPressedDispatcher.onBackPressed()
        backend.waitUntil { fragments(activity.supportFragmentManager).none { it.javaClass.simpleName == "ProfileEntranceFragment" } }

        // The session ends: the PIN screen asks for the finger, which logs in with no PIN.
        val store = backend.authScope().get<PreferenceStore>()
        val before = store.deviceId
        backend.authScope().get<SessionManager2>().apply { pause(); start() }
        backend.waitUntil { "PinFragment" in backend.fragments(activity) }
        backend.waitUntil { FingerPrompt.showing() }
        FingerPrompt.recognize()
        backend.waitUntil { !store.deviceId.isNullOrEmpty() && store.deviceId != before }
        assertTrue(backend.server.state.`object`(PinCalls.SESSIONS).has(store.deviceId))
        assertEquals(null, backend.alert(activity))
    }
}
