/*
 * Wraps the androidx BiometricPrompt around an AES/CBC key kept in the Android keystore under one
 * alias, so a cipher is usable only after a strong biometric check. The caller passes the activity
 * to createWrapper, assigns callbackReceiver, then calls createPrompt. After that, saveSecret and
 * disable go through authenticate. It first runs checkStatus, then prepares the one shared cipher
 * for decryption (with an IV) or encryption (without one), and shows the prompt with that cipher
 * as the crypto object. Results, cancels and errors reach the BiometricCallback on the main
 * executor, and mode tells the receiver which way the returned cipher was initialised.
 */
package inv.library.auth.impl.presentation.biometric

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricFragment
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import auth.flags.AuthSettings
import logging.Logger2
import ru.melrano.investor.R
import biometric.BiometricCallback
import biometric.BiometricWrapper
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import java.security.KeyStore
import kotlin.properties.Delegates

/**
 * One instance holds per-screen state (activity, prompt, receiver, in-progress flag), while the
 * key itself lives in the keystore and is shared through the companion functions.
 */
class BiometricWrapperImpl(
    authSettings: AuthSettings,
    context: Context,
) : BiometricWrapper {

    companion object {
        private const val ALIAS = "biometric_key"
        private const val KEYSTORE_TYPE = "AndroidKeyStore"

        // Error codes reported to the callback receiver
        private const val BIOMETRIC_ERROR_UNABLE_TO_PROCESS = 100
        /**
         * Custom codes: 100 means an exception while preparing the prompt, 103 means the key was
         * permanently invalidated and has been deleted, and 200 means biometrics or the key check
         * are unusable. They do not collide with the remapped lockout codes 107 and 109.
         */
        private const val BIOMETRIC_KEY_INVALIDATED = 103
        private const val BIOMETRIC_ERROR_UNAVAILABLE = 200

        /**
         * Returns null both when the alias is absent and when loading or casting fails, so callers
         * must null-check. The keystore is loaded a second time here after hasSecretKey.
         */
        fun getSecretKey(): SecretKey? = if (hasSecretKey()) runCatching {
            val keystore = KeyStore.getInstance(KEYSTORE_TYPE)
            keystore.load(null)
            keystore.getKey(ALIAS, null) as? SecretKey
        }.onSuccess { Logger2.root.debug("The SecretKey was retrieved!") }
            .onFailure { Logger2.root.errorWithThrowable(it, "Failed to retrieve a SecretKey!") }
            .getOrNull() else {
            Logger2.root.debug("No SecretKey found!")
            null
        }

        /**
         * Not wrapped in runCatching, so a keystore load failure propagates to the caller.
         */
        fun hasSecretKey(): Boolean = KeyStore.getInstance(KEYSTORE_TYPE).let { keystore ->
            keystore.load(null)
            keystore.containsAlias(ALIAS)
        }

        /**
         * Does nothing but log when the alias is missing. A delete failure is logged and
         * swallowed.
         */
        fun deleteSecretKey() {
            val keyStore = KeyStore.getInstance(KEYSTORE_TYPE).also { it.load(null) }
            if (keyStore.containsAlias(ALIAS)) runCatching {
                keyStore.deleteEntry(ALIAS)
            }.onSuccess {
                Logger2.root.debug("The SecretKey entry successfully deleted!")
            }.onFailure { e ->
                Logger2.root.errorWithThrowable(e, "Unable to delete SecretKey!")
            } else Logger2.root.debug("Delete failed: the SecretKey is not found!")
        }
    }

    private val executor: Executor
    private val biometricManager: BiometricManager
    private val strongBoxSupported: Boolean

    /**
     * One cipher instance is re-initialised for every prompt. If creation fails it stays null, and
     * both init helpers then throw.
     */
    private val cipher = runCatching {
        Cipher.getInstance("AES/CBC/PKCS7Padding")
    }.onFailure {
        Logger2.root.errorWithThrowable(it, "ERROR CREATING A CIPHER! SETTING TO NULL...")
    }.getOrNull()

    /**
     * Set only by the cipher init helpers and read in onAuthenticationSucceeded. Reading it before
     * any authenticate call throws IllegalStateException.
     */
    private var mode by Delegates.notNull<Int>()
    private var activity: FragmentActivity? = null
    var callbackReceiver: BiometricCallback? = null
    private var prompt: BiometricPrompt? = null
    /**
     * Becomes true after a rejected biometric within the current prompt. It separates a lockout
     * reached during this prompt from one that was already active when the prompt opened.
     */
    private var authInProgress = false
    private val promptDescriptionRes: Int

    /**
     * The lambda runs on first use, after init has assigned promptDescriptionRes. The negative
     * button text is required because only BIOMETRIC_STRONG is allowed, with no device credential
     * fallback.
     */
    private val authInfo by lazy(mode = LazyThreadSafetyMode.NONE) {
        BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(context.getString(R.string.authorization_biometric_login_prompt_title))
            setDescription(context.getString(promptDescriptionRes))
            setNegativeButtonText(context.getString(R.string.authorization_biometric_login_prompt_button_negative))
            setConfirmationRequired(false)
            setAllowedAuthenticators(BIOMETRIC_STRONG)
        }.build()
    }

    private val enableInfo by lazy(mode = LazyThreadSafetyMode.NONE) {
        BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(context.getString(R.string.authorization_biometric_enable_prompt_title))
            setDescription(context.getString(R.string.authorization_biometric_enable_prompt_description))
            setNegativeButtonText(context.getString(R.string.authorization_biometric_enable_prompt_button_negative))
            setConfirmationRequired(false)
            setAllowedAuthenticators(BIOMETRIC_STRONG)
        }.build()
    }

    /**
     * The main executor makes every prompt callback run on the main thread.
     */
    init {
        executor = ContextCompat.getMainExecutor(context)
        biometricManager = BiometricManager.from(context)
        strongBoxSupported =
            if (SDK_INT >= VERSION_CODES.P) context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
            else false
        promptDescriptionRes =
            if (authSettings.isNewAuthEnabled()) R.string.authorization_biometric_login_prompt_description_new
            else R.string.authorization_biometric_login_prompt_description
    }

    override fun isAvailable(): Boolean = checkStatus() == BIOMETRIC_SUCCESS

    override fun isEnabled(): Boolean = checkStatus() == BIOMETRIC_ERROR_NONE_ENROLLED

    override fun enable() = deleteSecretKey()

    override fun disable() = authenticate(byteArray = null, promptInfo = enableInfo)

    /**
     * Cancels any running prompt and releases the activity reference. createWrapper and
     * createPrompt must be called again before the next authenticate.
     */
    override fun clear() {
        prompt?.cancelAuthentication()
        activity = null
        callbackReceiver = null
        prompt = null
    }

    override fun createWrapper(activity: FragmentActivity) = apply { this.activity = activity }

    override fun saveSecret(byteArray: ByteArray?) = authenticate(byteArray, authInfo)

    fun createPrompt() {
        // createWrapper and callbackReceiver must be set first. The receiver is captured here,
        // so replacing callbackReceiver later does not change this prompt's callbacks.
        val activity = checkNotNull(this.activity) {
            "BIOMETRIC WRAPPER: activation failed! Activity is null! Use createWrapper(..) first!"
        }
        val callback = checkNotNull(callbackReceiver) {
            "BIOMETRIC WRAPPER: activation failed! CallbackReceiver is null! User registerCallbackReceiver(..) first!"
        }
        val promptCallback = object : BiometricPrompt.AuthenticationCallback() {
            // For example, ERROR_LOCKOUT (7) arriving with authInProgress false, because the
            // lockout was already active, becomes 107. After a rejected finger in this prompt it
            // stays 7. Cancel codes go to onCancel unchanged.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                var outcome = errorCode
                Logger2.root.error("Biometric Authentication error: $errString (code = $outcome)!")
                val isCancel =
                    outcome == ERROR_USER_CANCELED || outcome == ERROR_CANCELED || outcome == ERROR_NEGATIVE_BUTTON
                if (outcome == ERROR_LOCKOUT && !authInProgress) outcome =
                    ERROR_LOCKOUT + 100
                if (outcome == ERROR_LOCKOUT_PERMANENT && !authInProgress) outcome =
                    ERROR_LOCKOUT_PERMANENT + 100
                when (isCancel) {
                    true -> callback.onCancel()
                    else -> callback.onError(outcome)
                }
                authInProgress = false
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The prompt has ended, so reset for the next one.
                authInProgress = false
                callback.onAuthenticated(result, mode)
            }

            override fun onAuthenticationFailed() {
                // A rejected biometric does not end the prompt, so no callback is sent here. The
                // flag only changes how a later lockout is reported.
                authInProgress = true
            }
        }
        prompt = BiometricPrompt(activity, executor, promptCallback)
    }

    /**
     * Returns BIOMETRIC_SUCCESS, STATUS_UNKNOWN or NONE_ENROLLED from the manager, or 200 for any
     * other manager status. When the manager reports success and a key exists, the key is then
     * tested by initialising a fresh encrypt cipher with it.
     */
    private fun checkStatus(): Int {
        //step #1: check if biometrics are enabled and configured for the app
        val outcome = biometricManager.canAuthenticate(BIOMETRIC_STRONG)
            .let { status ->
                when (status) {
                    BIOMETRIC_STATUS_UNKNOWN -> BIOMETRIC_STATUS_UNKNOWN
                    BIOMETRIC_SUCCESS -> BIOMETRIC_SUCCESS
                    BIOMETRIC_ERROR_NONE_ENROLLED -> BIOMETRIC_ERROR_NONE_ENROLLED
                    else -> {
                        BIOMETRIC_ERROR_UNAVAILABLE
                    }
                }
            }
        //step #2: check if the secret key is valid
        if (outcome == BIOMETRIC_SUCCESS && hasSecretKey()) runCatching {
            // A missing key (null from getSecretKey) makes requireNotNull throw
            // IllegalArgumentException, which is reported as 200, not 103.
            Cipher.getInstance("AES/CBC/PKCS7Padding").apply { init(Cipher.ENCRYPT_MODE, requireNotNull(getSecretKey())) }
        }.onSuccess {
            Logger2.root.debug("The SecretKey is not invalidated!")
        }.exceptionOrNull().also { e ->
            when (e) {

                null -> Unit
                is KeyPermanentlyInvalidatedException -> {
                    Logger2.root.debug("The SecretKey is invalidated!")
                    // Deleting the invalidated key lets the next initEncryptCipher generate a new
                    // one.
                    enable()
                }
                else -> Logger2.root.errorWithThrowable(e, "Invalidate check failed!%s", e.message)
            }
        }?.let {
            val code = when (it) {
                is KeyPermanentlyInvalidatedException -> BIOMETRIC_KEY_INVALIDATED
                else -> BIOMETRIC_ERROR_UNAVAILABLE
            }
            // The receiver hears about invalidation here, during the check itself. Because of
            // this, isAvailable can delete the key and call onError(103) as a side effect.
            if (code == BIOMETRIC_KEY_INVALIDATED) callbackReceiver?.onError(code)
            return code
        }
        return outcome
    }

    /**
     * The byte array is used as the CBC IV, so it must be the IV produced at encryption time (16
     * bytes for AES). A wrong length throws, and authenticate turns that into code 100.
     */
    private fun initDecryptCipher(byteArray: ByteArray): Cipher {
        val key = if (hasSecretKey()) getSecretKey()
        else generateSecretKey()
        return cipher?.also {
            it.init(
                Cipher.DECRYPT_MODE, requireNotNull(key), IvParameterSpec(byteArray)
            )
            mode = Cipher.DECRYPT_MODE
        } ?: throw IllegalArgumentException("NULLABLE CIPHER IS NOT ALLOWED!")
    }

    /**
     * No IV is passed, so the cipher picks its own, which the receiver can read from the cipher
     * after authentication.
     */
    private fun initEncryptCipher(): Cipher {
        val key = if (hasSecretKey()) getSecretKey() else generateSecretKey()
        return cipher?.apply {
            init(Cipher.ENCRYPT_MODE, requireNotNull(key))
            mode = Cipher.ENCRYPT_MODE
        } ?: throw IllegalArgumentException("NULLABLE CIPHER IS NOT ALLOWED!")
    }

    /**
     * A null byteArray means encrypt, otherwise decrypt. Any exception thrown here, including a
     * null cipher or a null key, is logged and reported as 100.
     */
    private fun authenticate(byteArray: ByteArray?, promptInfo: BiometricPrompt.PromptInfo) {
        runCatching {
            when (val outcome = checkStatus()) {
                BIOMETRIC_SUCCESS -> {
                    val cryptoCipher = when (byteArray) {
                        null -> initEncryptCipher()
                        else -> initDecryptCipher(byteArray)
                    }
                    // If createPrompt was never called, prompt is null and nothing is shown and no
                    // callback fires.
                    prompt?.authenticate(promptInfo, BiometricPrompt.CryptoObject(cryptoCipher))
                }
                // Already reported inside checkStatus, so it is not sent a second time.
                BIOMETRIC_KEY_INVALIDATED -> Unit
                else -> callbackReceiver?.onError(outcome)
            }
        }.onFailure { Logger2.root.errorWithThrowable(it, "PROMPT INIT FAILURE!") }
            .exceptionOrNull()?.let {
                callbackReceiver?.onError(BIOMETRIC_ERROR_UNABLE_TO_PROCESS)
            }
    }

    /**
     * Returns null without generating when the alias exists. Both callers only reach this branch
     * when it does not.
     */
    private fun generateSecretKey() = when (hasSecretKey()) {
        true -> {
            Logger2.root.debug("No SecretKey update needed!")
            null
        }
        false -> runCatching {
            val keyGenParams = KeyGenParameterSpec.Builder(
                ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true).apply {
                    if (SDK_INT >= VERSION_CODES.P) {
                        // StrongBox is requested only when the device reports the feature. Keys
                        // also become unusable while the device is locked.
                        setIsStrongBoxBacked(strongBoxSupported)
                        setUnlockedDeviceRequired(true)
                    }
                    if (SDK_INT >= VERSION_CODES.S) setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG)
                }.build()
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_TYPE).apply {
                init(keyGenParams)
            }.generateKey().also { Logger2.root.debug("The SecretKey was generated!") }
        }.onFailure {
            Logger2.root.errorWithThrowable(it, "Failed to generate a SecretKey!")
        }.let { getSecretKey() }
    }
}
