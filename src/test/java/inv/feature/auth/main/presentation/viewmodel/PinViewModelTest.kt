package inv.feature.auth.main.presentation.viewmodel

import android.util.Base64
import app.alert2.RichAlertStateHolder
import app.keystore.AuthorizationKeyGenerator
import app.storage4.PreferenceStore
import authservice.AuthenticatorApi
import crypto.srp.SrpMath
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import inv.feature.auth.service.data.request.AuthenticateJwsRequest
import inv.feature.auth.service.data.request.VerifyRequest
import inv.feature.auth.service.data.response.AuthenticateJwsResponse
import inv.feature.auth.service.data.response.VerifyResponse
import java.lang.reflect.Proxy
import java.math.BigInteger
import java.security.SecureRandom
import koin.modules.DefinitionsModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Logging in with the PIN (job B4), through the login feature's scope with only the authentication
 * server's api replaced by one that runs the server half of SRP for the PIN: the PIN proves itself,
 * the server's proof is accepted and the PIN screen ends with no alert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PinViewModelTest {

    private val params = SrpMath.defaultParams()
    private val n = params.transform
    private val g = params.bounds

    @Test
    fun theRightPinLogsIn() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val salt = BigInteger(128, SecureRandom()).setBit(127)
        val verifier = g.modPow(BigInteger(1, SrpMath.digest(params, SrpMath.toUnsignedBytes(salt), "1357".toByteArray())), n)
        val b = BigInteger(256, SecureRandom())
        val serverPublic = params.buffer.multiply(verifier).add(g.modPow(b, n)).mod(n)
        var clientPublic = BigInteger.ZERO
        val calls = mutableListOf<String>()
        CommonUtils2.getOrCreateScope(koin, DefinitionsModule).scope.declare(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticatorApi::class.java)) { _, method, args ->
                calls += method.name
                when (method.name) {
                    "authenticateJws" -> {
                        val payload = String(Base64.decode((args[1] as AuthenticateJwsRequest).assertion.split('.')[1], Base64.URL_SAFE))
                        assertEquals("SUB-1", Regex("\"sub\",\"data\":\\{\"value\":\"([^\"]+)\"").find(payload)!!.groupValues[1])
                        clientPublic = BigInteger(Regex("\"srp_a\":\"([0-9a-f]+)\"").find(payload)!!.groupValues[1], 16)
                        Response.success(AuthenticateJwsResponse(listOf(AuthenticatorResponseDto("pin_srp",
                            AuthenticatorResponseDto.Data(null, serverPublic.toString(16), salt.toString(16), null), false)), "OUID-1"))
                    }
                    "verify" -> {
                        val request = args[1] as VerifyRequest
                        assertEquals("OUID-1", request.identifier.data!!.value)
                        val proof = BigInteger(request.authenticator.data!!.srpM!!, 16)
                        val u = BigInteger(1, SrpMath.digest(params, padded(clientPublic), padded(serverPublic)))
                        val key = SrpMath.hashIntegers(params, clientPublic.multiply(verifier.modPow(u, n)).modPow(b, n))
                        val expected = SrpMath.hashIntegers(params,
                            SrpMath.hashIntegers(params, n).xor(SrpMath.hashIntegers(params, g)), salt, clientPublic, serverPublic, key)
                        assertEquals(expected, proof)
                        Response.success(VerifyResponse(listOf(AuthenticatorResponseDto("pin_srp",
                            AuthenticatorResponseDto.Data(null, null, null, SrpMath.hashIntegers(params, clientPublic, proof, key).toString(16)), false)),
                            VerifyResponse.Data("ACCESS-1", "REFRESH-1")))
                    }
                    else -> error("unexpected call ${method.name}")
                }
            } as AuthenticatorApi)
        val scope = CommonUtils2.getOrCreateScope(koin, AuthMainFeatureModule).scope
        // What registration left: the device's authorization key, the id token naming the user, and
        // the client id the server gave.
        AuthorizationKeyGenerator.createAuthorizationKey()
        scope.get<PreferenceStore>().apply {
            accessToken = "e30." + Base64.encodeToString("{\"iss\":\"esa\",\"nonce\":\"N-1\",\"sid\":\"S-1\",\"sub\":\"SUB-1\"}".toByteArray(), Base64.NO_WRAP) + ".c2ln"
            // The session store (FormState) serves the client id through getPushToken from the slot
            // that setLocale writes.
            locale = "CLIENT-1"
        }
        val viewModel = scope.get<PinViewModel>()

        viewModel.doAuthenticate("1357")
        for (i in 1..1000) {
            ShadowLooper.idleMainLooper()
            if ("verify" in calls && viewModel.uiState.value != RichAlertStateHolder.AlertState.Dismissed.INSTANCE) break
            Thread.sleep(20)
        }
        assertEquals(listOf("authenticateJws", "verify"), calls)
        assertEquals(RichAlertStateHolder.AlertState.Idle.INSTANCE, viewModel.uiState.value)
    }

    private fun padded(value: BigInteger): ByteArray {
        val bytes = SrpMath.toUnsignedBytes(value)
        return ByteArray((n.bitLength() + 7) / 8 - bytes.size) + bytes
    }
}
