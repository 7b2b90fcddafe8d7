/*
 * Builds the two BiometricPrompt configurations from string resources, one for enabling biometric
 * sign-in and one for signing in with it. Each is built on first read and then reused, and both
 * allow only strong biometrics and ask for no extra confirmation.
 */
package inv.feature.auth.biometric.presentation.prompt

import android.content.res.Resources
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import ru.melrano.investor.R

internal class PromptCreator(resources: Resources) {

    /**
     * Lazy with NONE has no locking, so the first reads must come from one thread. The negative
     * button text is needed because the builder rejects a strong-only prompt without it.
     */
    val enablePromptInfo: BiometricPrompt.PromptInfo by lazy(mode = LazyThreadSafetyMode.NONE) {
        BiometricPrompt.PromptInfo.Builder().run {
            setTitle(resources.getString(R.string.auth_biometric_registration_prompt_title))
            setSubtitle(resources.getString(R.string.auth_biometric_registration_prompt_subtitle))
            setNegativeButtonText(resources.getString(R.string.auth_biometric_registration_prompt_button_negative))
            setAllowedAuthenticators(BIOMETRIC_STRONG)
            setConfirmationRequired(false)
            build()
        }
    }

    val entryPromptInfo: BiometricPrompt.PromptInfo by lazy(LazyThreadSafetyMode.NONE) {
        BiometricPrompt.PromptInfo.Builder().run {
            setTitle(resources.getString(R.string.auth_biometric_authentication_prompt_title))
            setDescription(resources.getString(R.string.auth_biometric_registration_prompt_button_description))
            setNegativeButtonText(resources.getString(R.string.auth_biometric_authentication_prompt_button_negative))
            setAllowedAuthenticators(BIOMETRIC_STRONG)
            setConfirmationRequired(false)
            build()
        }
    }
}
