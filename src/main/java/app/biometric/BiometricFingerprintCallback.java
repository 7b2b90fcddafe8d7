/*
 * Receives platform fingerprint authentication callbacks and forwards each one to the a_2 object
 * given at construction. Errors, failures and successes are passed along the chain target.a.c,
 * while help text goes to a b0_2 object reached through a Reference stored in that chain. On
 * success, the platform crypto object is turned into a FingerprintManagerCompat.CryptoObjectHolder
 * and then into a BiometricPrompt.CryptoObject before the wrapped result is handed on.
 */
package app.biometric;

import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.a_2;
import androidx.biometric.b0_2;
import androidx.lifecycle.z_2;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricFingerprintCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Declared as BiometricAuthTarget, but every callback casts it back to a_2, so only an a_2
     * instance works here; the constructor accepts nothing else.
     */
    public final FingerprintManagerCompat.BiometricAuthTarget target;

    public BiometricFingerprintCallback(a_2 host) {
        this.target = host;
    }

    @Override
    public final void onAuthenticationError(int errMsgId, CharSequence errString) {
        ((a_2) this.target).a.c.a(errMsgId, errString);
    }

    @Override
    public final void onAuthenticationFailed() {
        ((a_2) this.target).a.c.b();
    }

    @Override
    public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // This cast requires target.a.c to be a b0_2.a_2; if its reference has been cleared, the
        // help message is dropped silently.
        Reference reference = ((b0_2.a_2) ((a_2) this.target).a.c).a;
        if (reference.get() != null) {
            b0_2 state = (b0_2) reference.get();
            // q is created on the first help message and then reused for later ones.
            if (state.q == null) {
                state.q = new z_2<>();
            }
            b0_2.E(state.q, helpString);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        FingerprintManagerCompat.CryptoObjectHolder holder = FingerprintManagerCompat.FingerprintApi.toCryptoHolder(FingerprintManagerCompat.FingerprintApi.getCryptoObject(result));
        a_2 host = (a_2) this.target;
        BiometricPrompt.CryptoObject cryptoObject = null;
        // Priority is cipher, then signature, then mac, the same order FingerprintManagerCompat
        // uses; with no holder or none of the three set, cryptoObject stays null and the result
        // carries no crypto object.
        if (holder != null) {
            Cipher cipher = holder.cipher;
            if (cipher != null) {
                cryptoObject = new BiometricPrompt.CryptoObject(cipher);
            } else {
                Signature signature = holder.signature;
                if (signature != null) {
                    cryptoObject = new BiometricPrompt.CryptoObject(signature);
                } else {
                    Mac mac = holder.mac;
                    if (mac != null) {
                        cryptoObject = new BiometricPrompt.CryptoObject(mac);
                    }
                }
            }
        }
        BiometricPrompt.AuthenticationResult wrappedResult = new BiometricPrompt.AuthenticationResult(cryptoObject, 2);
        host.a.c.c(wrappedResult);
    }
}
