/*
 * Turns a biometric result code into the alert dialog the auth screen should show, or null when
 * none applies, and for some codes also runs the caller's re-entry callback and changes login
 * state. The caller passes a code and a callback, and gets back data to render. Either method may
 * act on the callback at once; the callback can also be wired into the dialog's buttons and run
 * later. The three stores are used only to record the fingerprint change and sign out, and a
 * shared private builder supplies the lockout dialog used by two codes.
 */
package inv.feature.auth.main.presentation.error

import android.content.Context
import app.storage2.SettingsStore
import app.storage3.KeyValueStore
import inv.feature.auth.biometric.presentation.model.BiometricResultCode
import login.state.LoginStateStore
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.melrano.investor.R

/**
 * Holds no state of its own; each call reads strings from the context and, for ordinal 5 only,
 * writes to the stores.
 */
class BiometricErrorMatcher(
    private val context: Context,
    private val biometricStore : LoginStateStore,
    private val sessionManager: SettingsStore,
    private val authRepository: KeyValueStore
) {
    // Attempts to match the given [code] to known biometric error and returns corresponding dialog.
    // Branches are selected by the ordinal of [BiometricResultCode].
    fun matchBiometricError(
        code: BiometricResultCode,
        reEntryCode: () -> Unit
    ): DesignRichAlertData? =
        when (code.ordinal) {
            // The lockout alert leaves the re-entry callback uncalled and gives its button no
            // action, so the caller decides what happens next.
            7 ->
                DesignRichAlertData(
                    title = context.getString(R.string.auth_main_biometrics_reentry_lockout_title),
                    message = context.getString(R.string.auth_main_biometrics_reentry_lockout_message),
                    buttonSet = mutableListOf(
                        DesignRichAlertData.Buttons.Positive(
                            text = context.getString(R.string.auth_main_button_title_enter_code),
                        )
                    ),
                    actionCancel = {},
                )

            // The callback and all three store writes run while the result is being matched,
            // before the alert is even shown, so merely matching this code already signs the user
            // out.
            5 -> {
                reEntryCode()
                biometricStore.markFingerprintChanged() // пометить во флаге что это изменение фингепринта
                // Clears the stored flag by passing null, between marking the change and logging
                // out.
                sessionManager.setStoredFlag(null)
                authRepository.logout() // сам логаут

                DesignRichAlertData(
                    title = context.getString(R.string.auth_main_biometrics_new_fingerprint_title_new),
                    message = context.getString(R.string.auth_main_biometrics_new_fingerprint_message_new),
                    buttonSet = mutableListOf(
                        DesignRichAlertData.Buttons.Positive(
                            text = context.getString(R.string.auth_main_button_title_enter_code),
                        )
                    ),
                    actionCancel = {},
                )
            }

            // Ordinals 6 and 9 take identical steps: the callback fires immediately, then the
            // shared lockout alert is returned.
            6 -> {
                reEntryCode()
                biometricLockoutPermanent()
            }

            9 -> {
                reEntryCode()
                biometricLockoutPermanent()
            }

            else -> null
        }

    // Branches are selected by the ordinal of [BiometricResultCode].
    fun matchNewFingerPrintBiometricError(
        code: BiometricResultCode,
        reEntryCode: () -> Unit
    ): DesignRichAlertData? =
        when (code.ordinal) {
            // Ordinal 8 calls the callback at once and shows no dialog, so the caller receives
            // null.
            8 -> {
                reEntryCode()
                null
            }

            else -> {
                // For every other ordinal the callback is deferred: it runs once the user taps the
                // button or dismisses the alert, not during matching.
                DesignRichAlertData(
                    title = context.getString(R.string.auth_main_biometrics_init_failed_title),
                    message = context.getString(R.string.auth_main_biometrics_init_failed_message),
                    buttonSet = mutableListOf(
                        DesignRichAlertData.Buttons.Positive(
                            text = context.getString(R.string.auth_main_button_title_neutral),
                        )
                    ),
                    actionPositive = { reEntryCode() }, actionCancel = { reEntryCode() },
                )
            }
        }

    // Builds the alert shown after biometric lockout.
    private fun biometricLockoutPermanent(): DesignRichAlertData {
        // A new instance is built on each call, with a neutral button and a cancel action that
        // does nothing.
        return DesignRichAlertData(
            title = context.getString(R.string.authorization_biometrics_lockout_permanent_title),
            message = context.getString(R.string.authorization_biometrics_lockout_permanent_message),
            buttonSet = mutableListOf(
                DesignRichAlertData.Buttons.Positive(
                    text = context.getString(R.string.auth_main_button_title_neutral),
                )
            ),
            actionCancel = { },
        )
    }
}
