package inv.feature.auth.biometric.presentation.model

/**
 * Outcome of a biometric check or prompt (BiometricWrapperImpl sets it, BiometricCallbacks hands
 * it on). BiometricErrorMatcher picks its alerts by ordinal, so the order is fixed: 5 the key was
 * invalidated by a new fingerprint, 6 and 9 a permanent lockout (caused now, or already active),
 * 7 a temporary lockout caused now, 8 any other prompt error (such as the user closing it).
 */
enum class BiometricResultCode {
    BIOMETRIC_SUCCESS,
    BIOMETRIC_STATUS_UNKNOWN,
    BIOMETRIC_ERROR_NONE_ENROLLED,
    BIOMETRIC_ERROR_CHECK_CRITICAL,
    BIOMETRIC_ERROR_PROMPT_INIT_FAILED,
    BIOMETRIC_ERROR_SET_CHANGED,
    BIOMETRIC_ERROR_LOCKOUT_PERMANENT,
    BIOMETRIC_ERROR_LOCKOUT,
    OTHER,
    BIOMETRIC_ERROR_LOCKOUT_PERMANENT_ACTIVE,
    BIOMETRIC_ERROR_LOCKOUT_ACTIVE,
}
