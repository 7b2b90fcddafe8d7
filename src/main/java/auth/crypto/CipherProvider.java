/*
 * Contract for obtaining and completing javax.crypto Cipher objects. Creating a cipher can fail on
 * keystore loading, key recovery, algorithm, padding or certificate errors. Completing one can
 * fail with padding or block-size errors. The enabled flag and reset let callers query and clear
 * the provider's state without handling a cipher.
 */
package auth.crypto;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface CipherProvider {
    Cipher createCipher() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException;

    boolean isEnabled();

    void finishCipher(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    void reset();
}
