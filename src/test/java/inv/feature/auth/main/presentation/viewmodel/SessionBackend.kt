package inv.feature.auth.main.presentation.viewmodel

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.view.View
import app.keystore.AuthorizationKeyGenerator
import app.storage4.PreferenceStore
import backend.PinCalls
import backend.Tokens
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.CLIENT_ID
import inv.feature.auth.main.presentation.viewmodel.PinBackend.Companion.PIN
import java.math.BigInteger
import java.security.SecureRandom
import java.util.concurrent.Executor
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers

/**
 * The state that the tests of a signed-in app start from: the server holds the device's PIN as
 * its creation left it, the app keeps what the first start stored, and the app starts on its PIN
 * screen ([intent], if given, starts it in place of the launcher's).
 */
internal fun PinBackend.startOnPinScreen(intent: Intent? = null): Activity {
    val salt = BigInteger(1, ByteArray(32).also { SecureRandom().nextBytes(it) })
    server.state.`object`(PinCalls.AUTHENTICATORS).put(CLIENT_ID, JSONObject()
        .put("sub", sub).put("ouid", sub).put("salt", salt.toString(16))
        .put("verifier", PinCalls.verifier(salt, PIN).toString(16)).put("attempts", 5))
    AuthorizationKeyGenerator.createAuthorizationKey()
    authScope().get<PreferenceStore>().apply {
        userId = Tokens.access(server.state, sub, CLIENT_ID)
        accessToken = idToken()
        locale = CLIENT_ID
        setRememberMe(true)
    }
    val activity = if (intent == null) launch() else launch(intent)
    waitUntil { "PinFragment" in fragments(activity) }
    return activity
}

/**
 * The saved session's start ([startOnPinScreen]) and the login with the PIN on its PIN screen
 * ([beforePin] runs on the PIN screen, before the session starts).
 */
@JvmOverloads
internal fun PinBackend.logInWithPin(intent: Intent? = null, beforePin: (Activity) -> Unit = {}): Activity {
    val activity = startOnPinScreen(intent)
    beforePin(activity)
    press(activity, PIN)
    waitUntil { "PinFragment" !in fragments(activity) }
    return activity
}

/** Clicks the view of this id once it shows. */
internal fun PinBackend.click(activity: Activity, id: Int) {
    waitFor { activity.window.decorView.rootView.findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
}

/**
 * The device's biometric prompt as Robolectric runs it, except that a recognized finger hands back
 * the crypto object that the prompt was given, unlocked, as the device does (Robolectric's own
 * answer carries none).
 */
@Implements(value = BiometricPrompt::class, minSdk = 28)
class FingerPrompt : ShadowBiometricPrompt() {

    @Implementation
    override fun authenticate(
        crypto: BiometricPrompt.CryptoObject,
        cancel: CancellationSignal,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback,
    ) {
        session = { executor.execute { callback.onAuthenticationSucceeded(result(crypto)) } }
        super.authenticate(crypto, cancel, executor, callback)
    }

    companion object {
        @Volatile
        private var session: (() -> Unit)? = null

        /** Whether a prompt with a crypto object shows. */
        fun showing(): Boolean = session != null

        /** The finger on the sensor is recognized. */
        fun recognize() {
            val answer = checkNotNull(session) { "no prompt shows" }
            session = null
            ShadowBiometricPrompt.reset()
            answer()
        }

        private fun result(crypto: BiometricPrompt.CryptoObject): BiometricPrompt.AuthenticationResult =
            ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
                ReflectionHelpers.ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto),
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
    }
}
