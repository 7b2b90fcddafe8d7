/*
 * Creates an RSA key pair inside the Android keystore under a fixed alias, for signing and
 * verifying. Any failure, checked or not, reaches the caller unwrapped through sneakyThrow.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyPairGenerator;
import java.security.spec.RSAKeyGenParameterSpec;

public final class AuthorizationKeyGenerator {
    public static final void createAuthorizationKey() {
        try {
            KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Purpose 12 is sign (4) plus verify (8); the key is 2048-bit with exponent F4
            // (65537), SHA-256 digests and PKCS#1 signature padding.
            instance.initialize(new KeyGenParameterSpec.Builder("sberinvestor_authorization", 12).setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4)).setDigests("SHA-256").setSignaturePaddings("PKCS1").build());
            instance.generateKeyPair();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
