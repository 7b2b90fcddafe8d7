package app.biometric2

import auth.biometric.BiometricCallbacks
import inv.feature.auth.biometric.presentation.wrapper.BiometricWrapperImpl
import javax.crypto.Cipher

/**
 * Биометрия
 */
interface BiometricAuth {
    /**
     * Availability check, declared separately from the enabled flag below.
     */
    fun isAvailable(): Boolean

    /**
     * @return включена ли биометрия
     */
    fun isEnabled(): Boolean

    /**
     * Инициализация
     */
    fun init(cipher: Cipher?)

    /**
     * Аутентифицировать пользователя
     */
    fun authenticate(result: Result<Cipher>)

    /**
     * Создаёт обёртку биометрии
     */
    fun createWrapper(biometricCallbacks: BiometricCallbacks): BiometricWrapperImpl

    /**
     * Сбросить состояние
     */
    fun release()
}
