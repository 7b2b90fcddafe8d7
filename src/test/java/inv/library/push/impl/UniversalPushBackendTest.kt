package inv.library.push.impl

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.library.push.impl.presentation.fragment.UniversalPushBottomSheetDialogFragment
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Pushes (job A3) from the start on a saved session logged in with the PIN: the device registers
 * its push token with the server; the server's universal push (data.json: pushes, the push
 * server's outbox), announced by a cloud message to the app's FCM service, is fetched from the
 * push server, kept there as received and read, and shows as a notification; its tap opens the
 * push's sheet with the server's title, text and button, and the button opens its link's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class UniversalPushBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "PushService", "config": {}, "featureToggles": [{"name": "si2ShowUniversalPush", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    @Test
    fun theServersPushShowsAsANotificationWhoseTapOpensItsSheetAndItsLink() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the device registered its push token (its security token, which names the device)
        val devices = backend.server.state.`object`("pushDevices")
        backend.waitUntil { devices.length() == 1 }
        val device = devices.keys().next()
        assertEquals("ACTIVE", devices.getJSONObject(device).getString("status"))
        val token = JSONObject(String(Base64.decode(devices.getJSONObject(device).getString("pushToken"), Base64.DEFAULT)))
        assertEquals(device, token.getString("deviceUid"))

        // the server's push for the client, announced by a cloud message to the service that the app's package gives
        backend.server.state.list("pushes").put(JSONObject("""{"id": "U-1", "type": "UNIVERSAL", "campaignId": "C-7",
            "title": "Новый выпуск ОФЗ", "message": "Заявки принимаются до пятницы",
            "leftButton": {"text": "Открыть", "action": "Deeplink", "link": "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR"}}"""))
        val app = RuntimeEnvironment.getApplication()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val service = Class.forName(app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name)
            .asSubclass(FirebaseMessagingService::class.java)
        val fcm = Robolectric.buildService(service, event).create().get()
        // Firebase hands its messages over on a worker thread of its own
        thread { fcm.onMessageReceived(RemoteMessage.Builder("broker@fcm.googleapis.com").setMessageId("0:1").addData("ps", "4").build()) }.join()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Новый выпуск ОФЗ" }
        assertEquals("Заявки принимаются до пятницы", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(0, backend.server.state.list("pushes").length())
        val kept = backend.server.state.list("notifications").getJSONObject(0)
        assertEquals("U-1 true", kept.getString("id") + " " + kept.optBoolean("read"))

        // the tap opens the app at the push's link: its sheet with the server's title, text and button
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shadowOf(shown.contentIntent).savedIntent)
        ShadowLooper.idleMainLooper()
        val sheet = backend.waitFor {
            fragments(activity.supportFragmentManager).filterIsInstance<UniversalPushBottomSheetDialogFragment>()
                .firstOrNull { it.dialog?.isShowing == true }
        }
        val window = sheet.requireDialog().window!!.decorView
        backend.waitUntil { texts(window).containsAll(listOf("Новый выпуск ОФЗ", "Заявки принимаются до пятницы", "Открыть")) }
        window.findViewById<View>(R.id.higher_button)!!.performClick()
        ShadowLooper.idleMainLooper()

        // the button's link, handed back to the app as the system does, opens SBER's card
        val link = backend.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR", link.data.toString())
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("InstrumentDetailMainFragment") }, 20_000))
    }
}
