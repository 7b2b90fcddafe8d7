/*
 * Common contract for the AES and RSA token ciphers: key lifecycle passes through to a key
 * provider, and callers fetch an encrypt or decrypt Cipher, then use encryptToken or hand the
 * decrypt Cipher to decryptToken.
 */
package app.biometric.crypto;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface TokenCipher {
    /**
     * The Cipher argument is expected from getDecryptCipher of the same implementation.
     */
    String decryptToken(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    Key createKey();

    void deleteKey();

    String encryptToken(String token) throws BadPaddingException, IllegalBlockSizeException;

    Cipher getEncryptCipher();

    Cipher getDecryptCipher() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException;
}
