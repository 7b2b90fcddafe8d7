package inv.feature.auth.main.presentation.viewmodel

import android.util.Base64
import androidx.biometric.BiometricPrompt
import app.alert2.RichAlertStateHolder
import app.biometric2.BiometricAuth
import app.keystore.AuthorizationKeyGenerator
import app.storage2.SettingsStore
import app.storage4.PreferenceStore
import authservice.AuthenticatorApi
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.service.data.request.TokenJwsRequest
import inv.feature.auth.service.data.response.TokenJwsResponse
import java.lang.reflect.Proxy
import javax.crypto.Cipher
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
 * Logging in with a fingerprint (job B5), through the login feature's scope with only the
 * authentication server's api and the device's biometric prompt replaced: the fingerprint enrolled
 * after a PIN login unlocks the stored refresh token, which the server exchanges for a new session,
 * and the PIN screen ends with no alert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class NewFingerprintViewModelTest {

    @Test
    fun theEnrolledFingerprintLogsIn() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val assertions = mutableListOf<String>()
        CommonUtils2.getOrCreateScope(koin, DefinitionsModule).scope.declare(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticatorApi::class.java)) { _, method, args ->
                when (method.name) {
                    "tokenJws" -> {
                        assertions += String(Base64.decode((args[1] as TokenJwsRequest).clientAssertion.split('.')[1], Base64.URL_SAFE))
                        Response.success(TokenJwsResponse(accessToken = "ACCESS-2", refreshToken = "REFRESH-2"))
                    }
                    else -> error("unexpected call ${method.name}")
                }
            } as AuthenticatorApi)
        val scope = CommonUtils2.getOrCreateScope(koin, AuthMainFeatureModule).scope
        var recognized: (Cipher) -> Unit = {}
        // The device recognizes the finger at once and hands back the cipher the screen prepared.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BiometricAuth::class.java)) { _, method, args ->
            when {
                method.name == "isAvailable" -> true
                method.name == "isEnabled" -> false
                method.name.startsWith("authenticate") -> recognized(args[0] as Cipher)
                else -> null
            }
        } as BiometricAuth)
        // What a PIN login left: the device key, the client id, the refresh token, the PIN's hash
        // (the key the stored token is masked with) and the hint that offers the fingerprint.
        AuthorizationKeyGenerator.createAuthorizationKey()
        scope.get<PreferenceStore>().apply {
            // The session store (FormState) serves the client id through getPushToken from the slot
            // that setLocale writes, the refresh token through getDeviceId from setPushToken's, and
            // the PIN's hash through getLastLogin from setDeviceId's.
            locale = "CLIENT-1"
            pushToken = "REFRESH-1"
            deviceId = "9f86d081884c7d65"
        }
        scope.get<SettingsStore>().setHintFlag(true)

        val enrollment = scope.get<NewFingerprintViewModel>()
        val enrollCipher = enrollment.cryptoStorage.cipher
        enrollment.onAuthenticationResult(recognition(enrollCipher))
        waitFor { enrollment.uiState.value == RichAlertStateHolder.AlertState.Hidden.INSTANCE }

        val pin = scope.get<PinViewModel>()
        recognized = { pin.onAuthenticationResult(recognition(it)) }
        pin.prepareBiometricCipher()
        waitFor { assertions.isNotEmpty() && pin.uiState.value != RichAlertStateHolder.AlertState.Dismissed.INSTANCE }
        assertEquals(true, assertions.single().contains("\"REFRESH-1\""))
        assertEquals(RichAlertStateHolder.AlertState.Idle.INSTANCE, pin.uiState.value)
    }

    /** The prompt's result for a recognized finger (its constructor is the library's own). */
    private fun recognition(cipher: Cipher): BiometricPrompt.AuthenticationResult =
        BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(BiometricPrompt.CryptoObject(cipher), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)

    private fun waitFor(done: () -> Boolean) {
        for (i in 1..1000) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("condition never held")
    }
}
