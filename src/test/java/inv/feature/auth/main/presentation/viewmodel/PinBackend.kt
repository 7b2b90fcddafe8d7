package inv.feature.auth.main.presentation.viewmodel

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import backend.SocketCalls
import backend.State
import inv.feature.auth.main.di.AuthMainFeatureModule
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import unnamed.CommonUtils2

/**
 * The PIN tests' common steps: the stand-in server that the app is pointed at, the app's start and
 * its launcher activity, keys pressed on the PIN screens, and waiting for the next screen while the
 * network runs on its own threads.
 * [signOrders] turns the static config's `Auth` switch `Signature` on (data.json leaves it off), so
 * that the app signs its orders; [setUp] edits the server's state before the app's start reads it.
 */
internal class PinBackend(signOrders: Boolean = false, setUp: (BackendServer) -> Unit = {}) {

    val server: BackendServer = BackendServer(State.load()).start(0)

    /** The user of the server's data file, whom the tokens name. */
    val sub: String = server.state.data().getJSONObject("client").getString("id")

    init {
        if (signOrders) {
            val domains = server.state.`object`("staticConfig").getJSONArray("domains")
            val auth = (0 until domains.length()).map { domains.getJSONObject(it) }.first { it.getString("name") == "Auth" }
            val toggles = auth.getJSONArray("featureToggles")
            (0 until toggles.length()).map { toggles.getJSONObject(it) }.first { it.getString("name") == "Signature" }.put("enabled", true)
        }
        setUp(server)
        System.setProperty("inv.environment.host", server.host())
        System.setProperty("inv.environment.scheme", "http")
        System.setProperty("inv.environment.socketHost", "localhost:" + SocketCalls.port())
        LauncherStartTest.startOnline()
    }

    fun stop() {
        server.stop()
        System.clearProperty("inv.environment.host")
        System.clearProperty("inv.environment.scheme")
        System.clearProperty("inv.environment.socketHost")
    }

    fun authScope(): Scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), AuthMainFeatureModule).scope

    /** An id token as the sign-in server gives it: the app reads its subject. */
    fun idToken(): String = "e30." + Base64.encodeToString(
        "{\"iss\":\"backend\",\"nonce\":\"N-1\",\"sid\":\"S-1\",\"sub\":\"$sub\"}".toByteArray(), Base64.NO_WRAP) + ".c2ln"

    /** Starts the activity of [intent] (the launcher's unless another is given), as the system does. */
    @JvmOverloads
    fun launch(intent: Intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }): Activity {
        val launcher = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Presses the digits on the keyboard of the PIN screen that shows. */
    fun press(activity: Activity, digits: String) {
        val keyboard = visible(activity).first { it.view?.findViewById<View>(R.id.pin_input_panel) != null }.requireView()
        for (digit in digits) {
            keyboard.findViewById<View>(KEYS[digit - '0'])!!.performClick()
            ShadowLooper.idleMainLooper()
        }
    }

    /** The texts under the view of this id on the screens that show. */
    fun texts(activity: Activity, id: Int): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        visible(activity).mapNotNull { it.view?.findViewById<View>(id) }.forEach(::collect)
        return texts
    }

    /** The alert dialog that shows, if any. */
    fun alert(activity: Activity): View? =
        visible(activity).filterIsInstance<DesignRichAlertDialogFragment>().firstOrNull()
            ?.let { (it as DialogFragment).dialog?.window?.decorView }

    fun fragments(activity: Activity): List<String> = visible(activity).map { it.javaClass.simpleName }

    private fun visible(activity: Activity): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun collect(manager: FragmentManager) {
            for (fragment in manager.fragments) {
                if (fragment.isAdded && (fragment.isVisible || fragment is DialogFragment)) {
                    out += fragment
                    collect(fragment.childFragmentManager)
                }
            }
        }
        collect((activity as FragmentActivity).supportFragmentManager)
        return out
    }

    fun waitUntil(done: () -> Boolean) {
        waitFor { if (done()) Unit else null }
    }

    /** Waits up to 30 s of wall time (CI's two shared cores run the app's threads slowly). */
    fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out; server log: " + server.log().takeLast(10))
    }

    companion object {
        const val CLIENT_ID = "CLIENT-1"
        const val PIN = "13579"
        private val KEYS = intArrayOf(
            R.id.keyboard_number_0, R.id.keyboard_number_1, R.id.keyboard_number_2, R.id.keyboard_number_3, R.id.keyboard_number_4,
            R.id.keyboard_number_5, R.id.keyboard_number_6, R.id.keyboard_number_7, R.id.keyboard_number_8, R.id.keyboard_number_9,
        )
    }
}
