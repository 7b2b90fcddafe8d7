package nc0

/**
 * The login flow's own state: whether biometric login is switched on.
 */
interface AuthStateStore {

    fun isEnabled(): Boolean

    fun setBiometryEnabled(enabled: Boolean)
}
