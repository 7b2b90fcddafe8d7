package app.biometric2;

import auth.biometric.BiometricCallbacks;

import inv.feature.auth.biometric.presentation.wrapper.BiometricWrapperImpl;

import javax.crypto.Cipher;

/**
 * Биометрия
 */
public interface BiometricAuth {

    /**
     * Availability check, declared separately from the enabled flag below.
     */
    boolean isAvailable();

    /**
     * @return включена ли биометрия
     */
    boolean isEnabled();

    /**
     * Инициализация
     */
    void init(Cipher cipher);

    /**
     * Аутентифицировать пользователя
     */
    void authenticate(Object tag);

    /**
     * Создаёт обёртку биометрии
     */
    BiometricWrapperImpl createWrapper(BiometricCallbacks biometricCallbacks);

    /**
     * Сбросить состояние
     */
    void release();
}
