package inv.feature.auth.main.presentation.viewmodel

import app.session.SessionManager2
import app.storage4.PreferenceStore
import backend.PinCalls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Logging in with a fingerprint (job B5) against the stand-in server: after the first PIN login the
 * app offers the fingerprint, the device recognizes it and the app keeps the session's refresh
 * token under the fingerprint's key and enters the app; when the session later times out, the PIN
 * screen asks for the finger at once, and the recognized finger unlocks the stored refresh token,
 * which the server exchanges for the next tokens of the same session, with no alert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class, FingerPrompt::class])
class NewFingerprintViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theEnrolledFingerprintLogsIn() {
        val sessions = backend.server.state.`object`(PinCalls.SESSIONS)
        val activity = backend.logInWithPin()
        val store = backend.authScope().get<PreferenceStore>()
        // The refresh token of the session that the PIN login opened.
        val enrolled = store.deviceId
        assertTrue(sessions.has(enrolled))
        backend.waitUntil { "NewFingerprintFragment" in backend.fragments(activity) }
        backend.click(activity, R.id.resolve_finger_print_button)
        backend.waitUntil { FingerPrompt.showing() }
        FingerPrompt.recognize()
        backend.waitUntil { "PortfolioFragment" in backend.fragments(activity) }

        // The session runs, and then times out: its expiry stops it and the PIN screen shows.
        backend.authScope().get<SessionManager2>().apply { pause(); start() }
        backend.waitUntil { "PinFragment" in backend.fragments(activity) }
        backend.waitUntil { FingerPrompt.showing() }
        FingerPrompt.recognize()
        backend.waitUntil { !store.deviceId.isNullOrEmpty() }

        // The refresh token that the finger unlocked was the session's: the server took it and
        // handed on the session under a new one, which the app now keeps.
        assertNotEquals(enrolled, store.deviceId)
        assertFalse(sessions.has(enrolled))
        assertTrue(sessions.has(store.deviceId))
        assertEquals(1, sessions.length())
        assertEquals(null, backend.alert(activity))
        // The sign-in calls, without the portfolio's that the session opens.
        assertEquals(listOf("authenticate-jws", "verify", "token-jws"),
            backend.server.log().filter { it.startsWith("POST /CSAMAPI") && "graphql" !in it && "/portfolio/" !in it }.map { it.substringAfterLast('/').substringBefore(' ') })
    }
}
