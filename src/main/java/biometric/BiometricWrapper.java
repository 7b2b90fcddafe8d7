/*
 * Contract for biometric sign-in: it reports availability and enabled state, switches it on, off
 * or clears it, stores a secret, and builds a per-activity implementation.
 */
package biometric;

import androidx.fragment.app.FragmentActivity;

import inv.library.auth.impl.presentation.biometric.BiometricWrapperImpl;

public interface BiometricWrapper {
    boolean isAvailable();

    boolean isEnabled();

    void clear();

    void enable();

    void disable();


    void saveSecret(byte[] secret);

    BiometricWrapperImpl createWrapper(FragmentActivity activity);
}
