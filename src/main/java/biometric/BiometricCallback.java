/*
 * Receives a biometric prompt's outcome: success with its result and type, an error code, or a
 * cancel.
 */
package biometric;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

public interface BiometricCallback {
    void onAuthenticated(@NonNull BiometricPrompt.AuthenticationResult authResult, int authType);

    void onError(int code);

    void onCancel();
}
