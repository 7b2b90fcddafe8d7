package inv.feature.auth.main.presentation.viewmodel

import android.widget.TextView
import app.keystore.AuthorizationKeyGenerator
import app.storage4.PreferenceStore
import backend.PinCalls
import backend.Tokens
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.CLIENT_ID
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.PIN
import java.math.BigInteger
import java.security.SecureRandom
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Logging in with the PIN on a later start (job B4) against the stand-in server, which runs the
 * server half of SRP for the PIN that it keeps: the PIN screen shows, a wrong PIN is refused with
 * the attempts left, and the right one proves itself, the server's proof is accepted and the
 * session's tokens are kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PinViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun onlyTheRightPinLogsIn() {
        val server = backend.server
        // The server holds the device's PIN as its creation left it.
        val salt = BigInteger(1, ByteArray(32).also { SecureRandom().nextBytes(it) })
        server.state.`object`(PinCalls.AUTHENTICATORS).put(CLIENT_ID, JSONObject()
            .put("sub", backend.sub).put("ouid", backend.sub).put("salt", salt.toString(16))
            .put("verifier", PinCalls.verifier(salt, PIN).toString(16)).put("attempts", 5))
        val scope = backend.authScope()
        // What the first start kept on the device: its key, and the session values that
        // setRememberMe stores.
        AuthorizationKeyGenerator.createAuthorizationKey()
        scope.get<PreferenceStore>().apply {
            userId = Tokens.access(backend.server.state, backend.sub, CLIENT_ID)
            accessToken = backend.idToken()
            locale = CLIENT_ID
            setRememberMe(true)
        }
        val activity = backend.launch()
        backend.waitUntil { "PinFragment" in backend.fragments(activity) }

        backend.press(activity, "24680")
        val alert = backend.waitFor { backend.alert(activity) }
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals(resources.getString(R.string.auth_main_user_blocked_many_attempts_title_new),
            alert.findViewById<TextView>(R.id.rich_alert_title)!!.text.toString())
        assertEquals(resources.getQuantityString(R.plurals.auth_main_user_blocked_many_attempts_message_new, 4, 4),
            alert.findViewById<TextView>(R.id.rich_alert_message)!!.text.toString())
        assertEquals(0, server.state.`object`(PinCalls.SESSIONS).length())

        backend.press(activity, PIN)
        val store = scope.get<PreferenceStore>()
        backend.waitUntil { !store.deviceId.isNullOrEmpty() }
        assertEquals(listOf("authenticate-jws", "verify", "authenticate-jws", "verify"),
            server.log().filter { it.startsWith("POST") }.map { it.substringAfterLast('/').substringBefore(' ') })
        // The tokens that the app keeps are those of the session the server opened.
        assertTrue(server.state.`object`(PinCalls.SESSIONS).has(store.deviceId))
        assertEquals(backend.sub, Tokens.claims(server.state, store.userId)!!.getString("sub"))
        backend.waitUntil { "PinFragment" !in backend.fragments(activity) }
        println("Screens after the PIN: " + backend.fragments(activity))
    }
}
