/*
 * Encrypts and decrypts bytes and strings with AES-GCM keys kept in the Android Keystore under a
 * caller-given alias. getKey finds or creates the key and caches it in a static map shared by all
 * calls. encryptBytes returns the cipher's 12-byte IV followed by the ciphertext, and decryptBytes
 * splits that layout apart again. The string methods add UTF-8 conversion and ByteEncoding text
 * form on top. Exceptions from keystore and cipher calls are caught, so those failures come back
 * as an empty array or empty string, not as exceptions.
 */
package crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import encoding.ByteEncoding;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class CryptoHelper {

    /**
     * Maps alias to key for the life of the process. A null stored after a failed lookup counts as
     * absent, so the next call for that alias tries the keystore again.
     */
    public static final HashMap<String, SecretKey> keyCache = new HashMap<>();

    /**
     * Returns null for a null or empty alias. Otherwise it reuses the cached key or reads the
     * alias from AndroidKeyStore, and only if no secret key is stored there generates a 256-bit
     * AES key limited to GCM with no padding.
     */
    public static SecretKey getKey(String key) {
        if (TextUtils.isEmpty(key)) return null;
        if (keyCache.get(key) == null) {
            SecretKey secretKey = null;
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // AndroidKeyStore must be loaded before any read; it takes no stream or password,
                // hence null.
                keyStore.load(null);
                Key storedKey = keyStore.getKey(key, null);
                if (storedKey instanceof SecretKey) {
                    secretKey = (SecretKey) storedKey;
                } else {
                    // Generating through the AndroidKeyStore provider stores the key under the
                    // alias, so later calls and later runs find it through keyStore.getKey.
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(key, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setKeySize(256)
                            .build();
                    keyGenerator.init(keyGenParameterSpec);
                    secretKey = keyGenerator.generateKey();
                }
            } catch (KeyStoreException e) {
                e.getMessage();
            } catch (IOException e) {
                e.getMessage();
            } catch (CertificateException e) {
                e.getMessage();
            } catch (NoSuchAlgorithmException e) {
                e.getMessage();
            } catch (UnrecoverableKeyException e) {
                e.getMessage();
            } catch (InvalidAlgorithmParameterException e) {
                e.getMessage();
            } catch (NoSuchProviderException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            }
            keyCache.put(key, secretKey);
        }
        return keyCache.get(key);
    }

    /**
     * Expects the text encryptString produced; a wrong key, damaged data or a tag mismatch leave
     * decryptBytes empty, so the result is "".
     */
    public static String decryptString(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return "";
        try {
            return new String(decryptBytes(key, ByteEncoding.decode(value)), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
        return "";
    }

    public static byte[] decryptBytes(String key, byte[] value) {
        if (TextUtils.isEmpty(key)) return new byte[0];
        // Twelve bytes or fewer hold at most an IV and no ciphertext or tag, so the keystore is
        // not touched. value must not be null, as its length is read without a check.
        if (value.length <= 12) return new byte[0];
        SecretKey secretKey = getKey(key);
        byte[] result = new byte[0];
        if (secretKey != null && value.length > 12) {
            // the first 12 bytes hold the GCM IV
            byte[] initializationVector = Arrays.copyOf(value, 12);
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // 128-bit tag: GCM expects the 16-byte tag at the end of the data given to doFinal
                // and checks it there.
                GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, initializationVector);
                cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec);
                // Example: a 33-byte input is a 12-byte IV and 21 bytes of ciphertext plus tag,
                // read from offset 12 with length 21. A tag mismatch throws, leaving result empty.
                result = cipher.doFinal(value, 12, value.length - 12);
            } catch (NoSuchAlgorithmException e) {
                e.getMessage();
            } catch (NoSuchPaddingException e) {
                e.getMessage();
            } catch (InvalidKeyException e) {
                e.getMessage();
            } catch (InvalidAlgorithmParameterException e) {
                e.getMessage();
            } catch (IllegalBlockSizeException e) {
                e.getMessage();
            } catch (BadPaddingException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return result;
    }

    /**
     * Converts the text to UTF-8, encrypts it and turns the IV-plus-ciphertext bytes into text
     * with ByteEncoding; an empty text or alias gives "".
     */
    public static String encryptString(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return "";
        try {
            return ByteEncoding.encode(encryptBytes(key, value.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
        return "";
    }

    public static byte[] encryptBytes(String key, byte[] value) {
        if (TextUtils.isEmpty(key) || value == null) return new byte[0];

        SecretKey secretKey = getKey(key);
        byte[] result = new byte[0];
        if (secretKey != null) {
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // No IV is passed, so the cipher makes its own, read back after doFinal through
                // getIV.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                byte[] ciphertext = cipher.doFinal(value);
                byte[] initializationVector = cipher.getIV();
                // output is the 12-byte IV followed by the ciphertext
                if (initializationVector != null && initializationVector.length == 12) {
                    result = Arrays.copyOf(initializationVector, initializationVector.length + ciphertext.length);
                    System.arraycopy(ciphertext, 0, result, initializationVector.length, ciphertext.length);
                }
            } catch (NoSuchAlgorithmException e) {
                e.getMessage();
            } catch (NoSuchPaddingException e) {
                e.getMessage();
            } catch (BadPaddingException e) {
                e.getMessage();
            } catch (IllegalBlockSizeException e) {
                e.getMessage();
            } catch (InvalidKeyException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return result;
    }

}
