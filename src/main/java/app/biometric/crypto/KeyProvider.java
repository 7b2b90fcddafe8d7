/*
 * Contract for creating, deleting and loading a single keystore key that the token ciphers build
 * their Cipher instances around.
 */
package app.biometric.crypto;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public interface KeyProvider {
    Key createKey();

    void deleteKey();

    Key getKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException;
}
