package inv.feature.auth.main.presentation.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import backend.PinCalls
import inv.core.model.Environment
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginScreen
import java.security.KeyStore
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Registering this device with the client's bank card and the SMS code (job B2), from the login
 * screen's card step, against the stand-in server: the card opens the SMS step, the code from
 * the server's log registers the device and the PIN creation follows; the new PIN then logs the
 * device in (job B4) by the subject of the card's initial token, which the static config's
 * subFromAccessToken has the app read, as no sign-in gave an id token.
 */
class CardRegistrationBackendTest : CardRegistrationFlow() {
    @Test
    fun theCardAndTheSmsCodeRegisterTheDeviceWhosePinThenLogsIn() {
        val sms = enterCard(client().getString("card"))
        val screen = sms.requireArguments().getParcelable<inv.feature.auth.main.presentation.navigation.SmsConfirmationScreen>("convey_screen")!!
        assertEquals(client().getString("id"), screen.ouid)
        assertEquals(3, screen.attemptsRemaining)

        type(sms, smsCode())
        waitFor("the PIN creation") { shownNamed("CreatePinFragment") }

        val devices = server.state.`object`("devices")
        assertEquals(1, devices.length())
        val device = devices.getJSONObject(devices.keys().next())
        assertEquals(client().getString("card"), device.getString("card"))
        val key = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .getCertificate("sberinvestor_authorization").publicKey as RSAPublicKey
        assertEquals(key.modulus, java.math.BigInteger(1, Base64.getUrlDecoder().decode(device.getJSONObject("public_key").getString("n"))))
        assertEquals(
            listOf("confidential/get-encrypt-key", "confidential/reg-identification", "confidential/reg-authenticate-jws", "register"),
            server.log().filter { it.startsWith("POST ") && it.endsWith(" -> 200") }
                .map { it.substringAfter("/uapi/v2/").substringBefore(" ") })

        // The new PIN (job B3) is kept for the client id that register gave, and on a later
        // start (the session ended) the PIN logs in (job B4).
        BackendLoginTest.pressPin(activity, "13579")
        BackendLoginTest.pressPin(activity, "13579")
        waitFor("the fingerprint offer") { shownNamed("NewFingerprintFragment") }
        assertTrue(server.state.`object`(PinCalls.AUTHENTICATORS).has(devices.keys().next()))
        activity.findViewById<View>(R.id.only_pin_button)!!.performClick()
        waitFor("the portfolio") { shownNamed("PortfolioFragment") }
        // The session's calls carry its token: the IIS card shows the server's total of the client's holdings.
        waitFor("the IIS total") { shown().takeIf { "ИИС 4100002" in it && "12 473,50" in it } }.also { println("Texts: $it") }
        (activity as NavHostActivity).navHostViewModel.sessionManager.start()
        waitFor("the PIN screen") { shownNamed("PinFragment") }
        val connections = server.log().count { it.startsWith("socket connected /socket.position/") }
        BackendLoginTest.pressPin(activity, "13579")
        // The server opens a second session, and the PIN screen closes.
        waitFor("the PIN login") { Unit.takeIf { server.state.`object`(PinCalls.SESSIONS).length() == 2 && shownNamed("PinFragment") == null } }
        // The new session's positions stream, taken with its token, shows the same total.
        waitFor("the portfolio again") { shown().takeIf { "12 473,50" in it && server.log().count { line -> line.startsWith("socket connected /socket.position/") } > connections } }
            .also { println("Texts after the PIN login: $it") }
    }

    private fun shown() = texts(activity.window.decorView).joinToString(" | ").replace('\u00a0', ' ').replace('\u202f', ' ')
}

/**
 * A wrong SMS code (job B2's error path): the server refuses it and counts the attempt, the app
 * shows the wrong-code alert and then the attempts left, and no device is registered.
 */
class WrongSmsCodeBackendTest : CardRegistrationFlow() {
    @Test
    fun aWrongSmsCodeIsRefusedAndTheScreenShowsTheAttemptsLeft() {
        val sms = enterCard(client().getString("card"))
        val code = smsCode()
        type(sms, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))

        val alert = waitFor("the wrong code alert") {
            sms.childFragmentManager.findFragmentByTag("LoginErrorDesignRichAlertDialogFragment") as DialogFragment?
        }
        ShadowLooper.idleMainLooper()
        assertTrue(texts(alert.requireDialog().window!!.decorView).contains(activity.getString(R.string.auth_main_wrong_sms_code_title)))
        alert.requireDialog().findViewById<View>(R.id.ds_rich_alert_positive_button)?.performClick()
            ?: texts(alert.requireDialog().window!!.decorView).let { error("no positive button among $it") }
        val warning = sms.requireView().findViewById<TextView>(R.id.sms_field_warning_tv)!!
        waitFor("the attempts left") { warning.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals(activity.getString(R.string.auth_main_sms_attempts_left, "2"), warning.text.toString())
        assertEquals(0, server.state.`object`("devices").length())
        assertEquals(null, shownNamed("CreatePinFragment"))
    }
}

/** The login event that the card screen hears opens the login screen with the event's code and state. */
class CardScreenLoginEventBackendTest : CardRegistrationFlow() {
    @Test
    fun theLoginEventOpensTheLoginScreenWithItsCodeAndState() {
        val login = waitFor("the login screen") { shown<LoginFragment>() }
        val navigator = login.viewModel.navigator
        navigator.sendEvent(AuthNavigationEvent.BackPressed.INSTANCE)
        waitFor("the card screen") { shown<EnterCardFragment>() }
        navigator.sendEvent(AuthNavigationEvent.ShowMessage("code-1", "state-1"))
        val next = waitFor("the login screen again") { shown<LoginFragment>()?.takeIf { it !== login } }
        assertEquals(LoginScreen("code-1", "state-1"), next.requireArguments().getParcelable<LoginScreen>("convey_screen"))
    }
}

/** Starts the stand-in server and the app pointed at it, and drives the login screens as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
abstract class CardRegistrationFlow {

    protected lateinit var server: BackendServer
    protected lateinit var activity: FragmentActivity

    @Before
    fun startServerAndApp() {
        server = BackendLoginTest.startServer()
        LauncherStartTest.startOnline()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
    }

    @After
    fun stopServer() {
        System.clearProperty(Environment.HOST_PROPERTY)
        System.clearProperty(Environment.SCHEME_PROPERTY)
        System.clearProperty(Environment.SOCKET_HOST_PROPERTY)
        server.stop()
    }

    protected fun client() = server.state.`object`("client")

    /** Opens the card screen through the login screen's navigator as its card button does, types the card and taps on to the SMS screen. */
    protected fun enterCard(card: String): SmsConfirmationFragment {
        val login = waitFor("the login screen") { shown<LoginFragment>() }
        // What the card button sends; the bankCardRegistrationEnable toggle hides that button unless overridden.
        login.viewModel.navigator.sendEvent(AuthNavigationEvent.BackPressed.INSTANCE)
        val enterCard = waitFor("the card screen") { shown<EnterCardFragment>() }
        enterCard.requireView().findViewById<ru.pellalor.nova.components.textfields.DesignTextInputBaseField>(R.id.card_text_input_field)!!
            .valueView.setText(card)
        enterCard.requireView().findViewById<View>(R.id.login_button)!!.performClick()
        return waitFor("the SMS screen") { shown<SmsConfirmationFragment>() }
    }

    /** The code the server sent to the client's phone, read from its log. */
    protected fun smsCode(): String =
        server.log().last { it.startsWith("SMS code for " + client().getString("phone") + ": ") }.substringAfterLast(' ')

    protected fun type(sms: SmsConfirmationFragment, code: String) {
        val keyboard = sms.requireView()
        val keys = listOf(R.id.keyboard_number_0, R.id.keyboard_number_1, R.id.keyboard_number_2, R.id.keyboard_number_3,
            R.id.keyboard_number_4, R.id.keyboard_number_5, R.id.keyboard_number_6, R.id.keyboard_number_7,
            R.id.keyboard_number_8, R.id.keyboard_number_9)
        code.forEach { digit -> keyboard.findViewById<View>(keys[digit - '0'])!!.performClick() }
        ShadowLooper.idleMainLooper()
    }

    protected inline fun <reified T : Fragment> shown(): T? = visible(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()

    protected fun shownNamed(name: String): Fragment? = visible(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name }

    protected fun visible(manager: FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }

    /** Idles the main looper in short steps while the network runs, until found gives a value. */
    protected fun <T> waitFor(what: String, found: () -> T?): T {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            found()?.let { return it }
            Thread.sleep(20)
        }
        error("no $what; screens ${visible(activity.supportFragmentManager).map { it.javaClass.simpleName }}, server log ${server.log()}")
    }

    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
