package auth.biometric;

import androidx.biometric.BiometricPrompt;

import inv.feature.auth.biometric.presentation.model.BiometricResultCode;

/**
 * Получение результатов от аутентификации посредством биометрии
 */
public interface BiometricCallbacks {
    /**
     * Получение результата от аутентификации
     * @param result - результат аутентификации
     */
    void onAuthenticationResult(BiometricPrompt.AuthenticationResult result);

    /**
     * Получение кода результата сканирования
     * @param resultCode - код, определяющий результат сканирования
     */
    void onResultCode(BiometricResultCode resultCode);

    /**
     * Событие отмены ввода данных из биометрии
     */
    void onCancel();
}
