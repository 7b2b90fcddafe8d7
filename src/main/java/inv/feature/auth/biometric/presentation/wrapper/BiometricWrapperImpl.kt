/*
 * Adapts the AndroidX BiometricPrompt to BiometricAuth: it checks whether strong biometrics can be
 * used, shows the enabling or sign-in prompt (optionally around a Cipher), and turns the outcomes
 * into BiometricResultCode values or callbacks on a receiver. Calls must come in order:
 * createWrapper stores the receiver, then bindTo uses it to create the prompt. Only after that can
 * init and authenticate show anything. The prompt callbacks share authAttempted to tell a lockout
 * already present when the prompt opened from one caused by rejected tries.
 */
package inv.feature.auth.biometric.presentation.wrapper

import android.app.KeyguardManager
import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.ERROR_CANCELED
import androidx.biometric.BiometricPrompt.ERROR_LOCKOUT
import androidx.biometric.BiometricPrompt.ERROR_LOCKOUT_PERMANENT
import androidx.biometric.BiometricPrompt.ERROR_NEGATIVE_BUTTON
import androidx.biometric.BiometricPrompt.ERROR_USER_CANCELED
import androidx.fragment.app.Fragment
import app.biometric2.BiometricAuth
import auth.biometric.BiometricCallbacks
import androidx.core.content.ContextCompat
import inv.feature.auth.biometric.presentation.model.BiometricResultCode
import inv.feature.auth.biometric.presentation.prompt.PromptCreator
import javax.crypto.Cipher
import logging.Logger2

class BiometricWrapperImpl internal constructor(
    context: Context,
    private val promptCreator: PromptCreator
) : BiometricAuth {

    // Biometric services
    private val biometricManager = BiometricManager.from(context)
    private val keyguardManager = lazy { ContextCompat.getSystemService(context, KeyguardManager::class.java) }

    // Prompts
    private var biometricPrompt: BiometricPrompt? = null

    // Communication
    private var callbackReceiver: BiometricCallbacks? = null

    // Flags
    private var authAttempted = false

    override fun isAvailable(): Boolean =
        authenticationStatus == BiometricResultCode.BIOMETRIC_SUCCESS

    override fun isEnabled(): Boolean =
        keyguardManager.value?.isDeviceLocked ?: false

    /**
     * Shows the enabling prompt only when strong biometrics are ready; otherwise it returns
     * without telling the receiver. A null cipher shows the prompt without a CryptoObject.
     */
    override fun init(cipher: Cipher?) {
        val promptInfo = promptCreator.enablePromptInfo
        // Any exception while wrapping the cipher or showing the prompt is logged and reported as
        // PROMPT_INIT_FAILED instead of propagating.
        runCatching {
            if (authenticationStatus == BiometricResultCode.BIOMETRIC_SUCCESS) {
                if (cipher != null) {
                    biometricPrompt?.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
                } else {
                    biometricPrompt?.authenticate(promptInfo)
                }
            }
        }.onFailure { throwable ->
            Logger2.root.errorWithThrowable(throwable, "PROMPT INIT FAILURE!")
            callbackReceiver?.onResultCode(BiometricResultCode.BIOMETRIC_ERROR_PROMPT_INIT_FAILED)
        }
    }

    /**
     * If the status is ready and the result succeeded, the prompt is shown and nothing is reported
     * yet. A status that is not ready is reported whatever the result is. If the status is ready
     * but the result failed, the code is SET_CHANGED for KeyPermanentlyInvalidatedException and
     * CHECK_CRITICAL for any other failure.
     */
    override fun authenticate(result: Result<Cipher>) {
        val promptInfo = promptCreator.entryPromptInfo
        runCatching {
            val authStatus = authenticationStatus
            if (authStatus == BiometricResultCode.BIOMETRIC_SUCCESS && result.isSuccess) {
                val cipher = result.getOrThrow()
                biometricPrompt?.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
            }
            if (authStatus != BiometricResultCode.BIOMETRIC_SUCCESS) {
                callbackReceiver?.onResultCode(authStatus)
            } else if (result.isFailure) {
                val exc = result.exceptionOrNull()
                val errorCode = if (exc is KeyPermanentlyInvalidatedException) {
                    BiometricResultCode.BIOMETRIC_ERROR_SET_CHANGED
                } else {
                    BiometricResultCode.BIOMETRIC_ERROR_CHECK_CRITICAL
                }
                callbackReceiver?.onResultCode(errorCode)
            }
        }.onFailure { throwable ->
            Logger2.root.errorWithThrowable(throwable, "PROMPT INIT FAILURE!")
            callbackReceiver?.onResultCode(BiometricResultCode.BIOMETRIC_ERROR_PROMPT_INIT_FAILED)
        }
    }

    override fun createWrapper(callbackReceiver: BiometricCallbacks): BiometricWrapperImpl {
        this.callbackReceiver = callbackReceiver
        return this
    }

    /**
     * Reports SET_CHANGED to the receiver if one is set, and leaves the prompt and receiver in
     * place.
     */
    override fun release() {
        callbackReceiver?.onResultCode(BiometricResultCode.BIOMETRIC_ERROR_SET_CHANGED)
    }

    /**
     * Throws IllegalStateException if createWrapper was not called first. Each call replaces the
     * prompt with a new one tied to the given fragment.
     */
    fun bindTo(fragment: Fragment) {
        val callbacks = checkNotNull(this.callbackReceiver) {
            "BIOMETRIC WRAPPER: activation failed! CallbackReceiver is null! User registerCallbackReceiver(..) first!"
        }

        biometricPrompt = BiometricPrompt(fragment, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                Logger2.root.info("Biometric Authentication error: $errString (code = $errorCode)!")
                val isUserCancel =
                    errorCode == ERROR_USER_CANCELED || errorCode == ERROR_NEGATIVE_BUTTON || errorCode == ERROR_CANCELED
                if (isUserCancel) {
                    callbacks.onCancel()
                } else {
                    // ERROR_LOCKOUT with no rejected try in this prompt gives LOCKOUT_ACTIVE,
                    // meaning the lockout was already there; after one or more rejected tries it
                    // gives LOCKOUT. A permanent lockout splits the same way, and every other code
                    // gives OTHER.
                    val resultCode = when {
                        errorCode == ERROR_LOCKOUT && !authAttempted -> BiometricResultCode.BIOMETRIC_ERROR_LOCKOUT_ACTIVE
                        errorCode == ERROR_LOCKOUT -> BiometricResultCode.BIOMETRIC_ERROR_LOCKOUT
                        errorCode == ERROR_LOCKOUT_PERMANENT && !authAttempted -> BiometricResultCode.BIOMETRIC_ERROR_LOCKOUT_PERMANENT_ACTIVE
                        errorCode == ERROR_LOCKOUT_PERMANENT -> BiometricResultCode.BIOMETRIC_ERROR_LOCKOUT_PERMANENT
                        else -> BiometricResultCode.OTHER
                    }
                    callbacks.onResultCode(resultCode)
                }
                authAttempted = false
            }

            // Called for a biometric that did not match. The prompt stays open, so only the flag
            // changes.
            override fun onAuthenticationFailed() {
                authAttempted = true
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                authAttempted = false
                callbacks.onAuthenticationResult(result)
            }
        })
    }

    /**
     * Maps canAuthenticate for strong biometrics. Any code not listed, such as no hardware or
     * hardware unavailable, becomes CHECK_CRITICAL.
     */
    private val authenticationStatus: BiometricResultCode
        get() = when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricResultCode.BIOMETRIC_ERROR_NONE_ENROLLED
            BIOMETRIC_STATUS_UNKNOWN -> BiometricResultCode.BIOMETRIC_STATUS_UNKNOWN
            BIOMETRIC_SUCCESS -> BiometricResultCode.BIOMETRIC_SUCCESS
            else -> BiometricResultCode.BIOMETRIC_ERROR_CHECK_CRITICAL
        }
}
