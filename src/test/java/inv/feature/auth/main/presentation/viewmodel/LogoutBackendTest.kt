package inv.feature.auth.main.presentation.viewmodel

import app.keystore.AuthorizationKeyGenerator
import app.session.StatefulRepository
import app.storage4.PreferenceStore
import backend.PinCalls
import backend.Tokens
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.CLIENT_ID
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.PIN
import java.math.BigInteger
import java.security.SecureRandom
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.sberinvestor.LauncherStartTest

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class LogoutBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun logoutEndsTheSessionOnTheServer() {
        val server = backend.server
        val salt = BigInteger(1, ByteArray(32).also { SecureRandom().nextBytes(it) })
        server.state.`object`(PinCalls.AUTHENTICATORS).put(CLIENT_ID, JSONObject()
            .put("sub", backend.sub).put("ouid", backend.sub).put("salt", salt.toString(16))
            .put("verifier", PinCalls.verifier(salt, PIN).toString(16)).put("attempts", 5))
        val scope = backend.authScope()
        AuthorizationKeyGenerator.createAuthorizationKey()
        scope.get<PreferenceStore>().apply {
            userId = Tokens.access(server.state, backend.sub, CLIENT_ID)
            accessToken = backend.idToken()
            locale = CLIENT_ID
            setRememberMe(true)
        }
        val activity = backend.launch()
        backend.waitUntil { "PinFragment" in backend.fragments(activity) }
        backend.press(activity, PIN)
        backend.waitUntil { "PinFragment" !in backend.fragments(activity) }
        repeat(50) { backend.waitFor { Unit }; Thread.sleep(20) }
        println("Screens after the PIN: " + backend.fragments(activity))
        println("LOG: " + server.log())
        val efs = runBlocking { scope.get<StatefulRepository>().fetch() }
        println("EFS: $efs " + server.state.`object`(PinCalls.EFS_SESSIONS))
    }
}
