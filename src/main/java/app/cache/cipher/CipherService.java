/*
 * Contract for a byte-array cipher used by the cache: decrypt takes ciphertext with its IV,
 * encrypt returns a CipherPayload and lets the caller pick the failure handling, and isEnabled
 * reports availability.
 */
package app.cache.cipher;

import app.cipher.CipherPayload;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import ru.melrano.mobile.core.cache.store.file.spec.CipherErrorStrategy;

public interface CipherService {
    byte[] decrypt(byte[] data, byte[] iv);

    CipherPayload encrypt(byte[] data, CipherErrorStrategy cipherErrorStrategy) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    boolean isEnabled();
}
