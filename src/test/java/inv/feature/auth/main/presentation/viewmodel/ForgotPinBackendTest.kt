package inv.feature.auth.main.presentation.viewmodel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import app.storage2.SettingsStore
import backend.PinCalls
import inv.feature.auth.main.presentation.fragment.ForgotPinDialogFragment
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Resetting a forgotten PIN (job B6) from the start on a saved session: the PIN screen's help
 * opens the forgot-PIN sheet (card registration on, as the server's static config has it), whose
 * button drops the device's PIN and the user's stored choices and opens the bank's sign-in; its
 * redirect registers the device again on the server, a new PIN is created and kept there, and the
 * fingerprint offer, declined before, shows again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ForgotPinBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun sheet(activity: Activity): View? =
        fragments((activity as FragmentActivity).supportFragmentManager).firstOrNull { it is ForgotPinDialogFragment }?.view

    @Test
    fun theForgotPinSheetResetsThePinThroughTheSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val activity = backend.startOnPinScreen()
        val settings = backend.authScope().get<SettingsStore>()
        settings.storedFlag = false // the fingerprint declined at the first login
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the help's clicks are throttled
        backend.click(activity, R.id.auth_help_button)

        val help = backend.waitFor { sheet(activity)?.findViewById<View>(R.id.pin_help_button)?.takeIf { it.isEnabled } }
        assertEquals(app.getString(R.string.auth_main_pin_help_card_reg_subtitle), sheet(activity)!!.findViewById<TextView>(R.id.pin_help_subtitle)!!.text.toString())
        help.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(settings.storedFlag)

        // the bank's sign-in, played against the server, hands its redirect back to the app
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        val redirect = BackendLoginTest.playSignIn(link.dataString)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, redirect).setPackage(app.packageName))
        backend.waitUntil { "CreatePinFragment" in backend.fragments(activity) }
        val devices = backend.server.state.`object`("devices")
        val clientId = devices.keys().asSequence().single()
        backend.press(activity, NEW_PIN)
        backend.press(activity, NEW_PIN)
        backend.waitUntil { "NewFingerprintFragment" in backend.fragments(activity) }
        val kept = backend.server.state.`object`(PinCalls.AUTHENTICATORS).getJSONObject(clientId)
        assertEquals(PinCalls.verifier(BigInteger(kept.getString("salt"), 16), NEW_PIN).toString(16), kept.getString("verifier"))
    }

    private companion object {
        const val NEW_PIN = "27364"
    }
}
