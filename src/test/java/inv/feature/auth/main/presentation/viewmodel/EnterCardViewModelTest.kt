package inv.feature.auth.main.presentation.viewmodel

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import authservice.AuthenticatorApi
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import inv.feature.auth.main.presentation.navigation.SmsConfirmationScreen
import inv.feature.auth.service.data.request.CardIdentificationRequest
import inv.feature.auth.service.data.request.CardRegAuthJwsRequest
import inv.feature.auth.service.data.response.CardIdentificationResponse
import inv.feature.auth.service.data.response.CardRegAuthJwsResponse
import inv.feature.auth.service.data.response.EncryptKeyResponse
import inv.feature.auth.service.data.response.RegisterResponse
import java.lang.reflect.Proxy
import java.security.KeyPairGenerator
import koin.modules.DefinitionsModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Registering the device with a bank card and an SMS code (job B2), through the login feature's scope
 * with only the authentication server's api replaced: the card opens the SMS step with the server's
 * session, and the code goes out with that session, passes the server's nonce check and registers the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class EnterCardViewModelTest {

    @Test
    fun theCardAndTheSmsCodeRegisterTheDevice() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val serverKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        val calls = mutableListOf<String>()
        var nonce = ""
        var smsPayload = ""
        CommonUtils2.getOrCreateScope(koin, DefinitionsModule).scope.declare(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticatorApi::class.java)) { _, method, args ->
                calls += method.name
                when (method.name) {
                    "confidentialGetEncryptKey" -> Response.success(EncryptKeyResponse(
                        Base64.encodeToString(serverKey.public.encoded, Base64.NO_WRAP), "K-1"))
                    "confidentialRegIdentification" -> {
                        val request = args[1] as CardIdentificationRequest
                        nonce = request.channel.data!!.openIdObject!!.nonce!!
                        Response.success(CardIdentificationResponse("OUID-1", 3, 300, request.channel.data!!.openIdObject!!.state!!))
                    }
                    "confidentialRegAuthenticateJws" -> {
                        val assertion = (args[1] as CardRegAuthJwsRequest).assertion.split('.')[1]
                        smsPayload = String(Base64.decode(assertion, Base64.URL_SAFE))
                        Response.success(CardRegAuthJwsResponse("INITIAL-1", "Bearer", 60, nonce))
                    }
                    "register" -> Response.success(RegisterResponse("CLIENT-1"))
                    else -> error("unexpected call ${method.name}")
                }
            } as AuthenticatorApi)
        val scope = CommonUtils2.getOrCreateScope(koin, AuthMainFeatureModule).scope
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val events = scope.get<LoginNavigator>().observeEvents(owner.lifecycle)

        scope.get<EnterCardViewModel>().startRegister("2202200000000000")
        val session = (waitFor(events) { it is AuthNavigationEvent.SuccessReceived } as AuthNavigationEvent.SuccessReceived).item
        assertEquals("OUID-1", session.ouid)
        assertEquals(3, session.attemptsRemaining)

        val screen = SmsConfirmationScreen(session.ouid, session.attemptsRemaining, session.smsLifetime, session.nonce)
        scope.get<SmsConfirmationViewModel> { parametersOf(screen) }.smsAuthenticate(screen.ouid, screen.nonce, "12345")
        waitFor(events) { it is AuthNavigationEvent.ProgressChanged && !it.enabled }
        assertTrue(smsPayload, smsPayload.contains("\"OUID-1\"") && smsPayload.contains("\"12345\""))
        assertEquals(listOf("confidentialGetEncryptKey", "confidentialRegIdentification", "confidentialRegAuthenticateJws", "register"), calls)
    }

    private fun waitFor(events: Flow<AuthNavigationEvent>, done: (AuthNavigationEvent) -> Boolean): AuthNavigationEvent {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            val latest = runBlocking { events.first() }
            if (done(latest)) return latest
            Thread.sleep(20)
        }
        error("last event ${runBlocking { events.first() }}")
    }
}
