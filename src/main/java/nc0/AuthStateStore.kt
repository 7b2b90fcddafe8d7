package nc0

/**
 * The login flow's own state: whether biometric login is switched on, and whether this device
 * signs in (authentication) or registers.
 */
interface AuthStateStore {

    fun isEnabled(): Boolean

    fun setBiometryEnabled(enabled: Boolean)

    fun isAuthentication(): Boolean

    fun retry()
}
