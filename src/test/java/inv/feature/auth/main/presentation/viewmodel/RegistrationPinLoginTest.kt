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
import inv.feature.auth.service.data.request.AuthenticatorRequest
import inv.feature.auth.service.data.request.CardIdentificationRequest
import inv.feature.auth.service.data.response.CardIdentificationResponse
import inv.feature.auth.service.data.response.CardRegAuthJwsResponse
import inv.feature.auth.service.data.response.EncryptKeyResponse
import inv.feature.auth.service.data.response.RegisterResponse
import java.lang.reflect.Proxy
import java.security.KeyPairGenerator
import koin.modules.DefinitionsModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * Registration (job B2) and then the PIN that the new device logs in with (job B4): the client id
 * that the server's register call gave is the one the PIN's first call sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class RegistrationPinLoginTest {

    @Test
    fun thePinSendsTheClientIdThatRegistrationGot() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val serverKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        val calls = mutableListOf<String>()
        var nonce = ""
        var pinClientId: String? = null
        CommonUtils2.getOrCreateScope(koin, DefinitionsModule).scope.declare(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticatorApi::class.java)) { _, method, args ->
                calls += method.name
                when (method.name) {
                    "confidentialGetEncryptKey" -> Response.success(EncryptKeyResponse(
                        Base64.encodeToString(serverKey.public.encoded, Base64.NO_WRAP), "K-1"))
                    "confidentialRegIdentification" -> {
                        val channel = (args[1] as CardIdentificationRequest).channel.data!!.openIdObject!!
                        nonce = channel.nonce!!
                        Response.success(CardIdentificationResponse("OUID-1", 3, 300, channel.state!!))
                    }
                    "confidentialRegAuthenticateJws" -> Response.success(CardRegAuthJwsResponse("INITIAL-1", "Bearer", 60, nonce))
                    "register" -> Response.success(RegisterResponse("CLIENT-1"))
                    "createAuthenticator" -> {
                        pinClientId = (args[1] as AuthenticatorRequest).channel.data!!.openIdObject!!.clientId
                        error("stop at the PIN's first call")
                    }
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
        waitUntil { runBlocking { events.first() } is AuthNavigationEvent.SuccessReceived }
        val screen = SmsConfirmationScreen("OUID-1", 3, 300, nonce)
        scope.get<SmsConfirmationViewModel> { parametersOf(screen) }.smsAuthenticate(screen.ouid, screen.nonce, "12345")
        waitUntil { "register" in calls && runBlocking { events.first() }.let { it is AuthNavigationEvent.ProgressChanged && !it.enabled } }

        scope.get<CreatePinViewModel>().startAuthentication("1357")
        waitUntil { pinClientId != null }
        assertEquals("CLIENT-1", pinClientId)
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }
}
