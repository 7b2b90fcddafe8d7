package inv.feature.auth.main.presentation.viewmodel

import app.keystore.AuthorizationKeyGenerator
import app.storage4.PreferenceStore
import backend.PinCalls
import backend.Tokens
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.CLIENT_ID
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.PIN
import java.math.BigInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Creating the device's PIN after registration (job B4) against the stand-in server: the PIN is
 * taken twice on its screen, a PIN that is easy to guess is refused with the server's message, and
 * of the right one the server keeps only the SRP verifier; the PIN then logs in and the app goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class CreatePinBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theServerKeepsTheNewPinAsAVerifier() {
        val scope = backend.authScope()
        // What sign-in and registration left: the device's key, the tokens and the client id.
        AuthorizationKeyGenerator.createAuthorizationKey()
        scope.get<PreferenceStore>().apply {
            userId = Tokens.access(backend.server.state, backend.sub, CLIENT_ID)
            accessToken = backend.idToken()
            locale = CLIENT_ID
        }
        val activity = backend.launch()
        // The registration's last step sends this event; the login stack opens the PIN creation.
        scope.get<LoginNavigator>().sendEvent(AuthNavigationEvent.ProgressChanged(false))
        backend.waitUntil { "CreatePinFragment" in backend.fragments(activity) }

        backend.press(activity, "11111")
        backend.press(activity, "11111")
        backend.waitUntil { backend.texts(activity, R.id.dots_panel).any { it.startsWith("Такой код легко подобрать") } }
        assertFalse(backend.server.state.`object`(PinCalls.AUTHENTICATORS).has(CLIENT_ID))

        backend.press(activity, PIN)
        backend.press(activity, PIN)
        backend.waitUntil { "CreatePinFragment" !in backend.fragments(activity) }
        println("Screens after the new PIN: " + backend.fragments(activity))

        val record = backend.server.state.`object`(PinCalls.AUTHENTICATORS).getJSONObject(CLIENT_ID)
        assertEquals(backend.sub, record.getString("sub"))
        assertEquals(PinCalls.verifier(BigInteger(record.getString("salt"), 16), PIN), BigInteger(record.getString("verifier"), 16))
        assertFalse(record.toString().contains(PIN))
        // The new PIN logged in: the app holds the session that the server opened.
        assertTrue(backend.server.state.`object`(PinCalls.SESSIONS).has(scope.get<PreferenceStore>().deviceId))
    }
}
