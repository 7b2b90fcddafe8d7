package inv.feature.auth.main.presentation.viewmodel

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.storage4.PreferenceStore
import inv.feature.auth.main.presentation.fragment.ForgotPinDialogFragment
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The forgotten PIN (job B6) with card registration off (the static config's `Auth` switch
 * `bankCardRegistrationEnable`): on a saved session, the PIN screen's help opens the forgot-PIN
 * sheet, whose button logs out: the saved token goes and the login screen shows; the pushes' unregister
 * has no session token before a login and does not go out. (Its own class: a second app start in one
 * test JVM keeps the first's config.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ForgotPinLogoutBackendTest {

    private val backend = PinBackend { server ->
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        val auth = (0 until domains.length()).map(domains::getJSONObject).first { it.getString("name") == "Auth" }.getJSONArray("featureToggles")
        (0 until auth.length()).map(auth::getJSONObject).first { it.getString("name") == "bankCardRegistrationEnable" }.put("enabled", false)
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun withoutCardRegistrationTheSheetLogsOut() {
        val activity = backend.startOnPinScreen()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the help's clicks are throttled
        backend.click(activity, R.id.auth_help_button)
        val sheet = backend.waitFor {
            fragments((activity as FragmentActivity).supportFragmentManager).firstOrNull { it is ForgotPinDialogFragment }?.view
                ?.takeIf { it.findViewById<View>(R.id.pin_help_button)?.isEnabled == true }
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auth_main_pin_help_subtitle_new), sheet.findViewById<TextView>(R.id.pin_help_subtitle)!!.text.toString())
        sheet.findViewById<View>(R.id.pin_help_button)!!.performClick()
        backend.waitUntil { "LoginFragment" in backend.fragments(activity) }
        assertEquals(0, backend.server.state.`object`("pushDevices").length())
        assertNull(backend.authScope().get<PreferenceStore>().accessToken)
    }
}
