/*
 * Builds a password by XOR-ing the byte forms of three strings and stretches it with a salt into a
 * key of the requested size through KeyStretcher.
 */
package crypto2;

import android.annotation.SuppressLint;

import app.text.identity.DensityUtils;
import crypto.KeyStretcher;

/**
 * Util class for key derivation
 *
 */
public final class KeyDerivationUtils {
    @SuppressLint("NewApi")
    public static byte[] deriveKey(String str, String str2, String str3, byte[] salt, int keySizeBytes, boolean altMode) {
        byte[] deriveKey;
        byte[] bytes = DensityUtils.toBytes(str);
        byte[] bytes2 = DensityUtils.toBytes(str2);
        byte[] bytes3 = DensityUtils.toBytes(str3);
        // Only the shortest of the three byte arrays sets the length, so extra bytes in longer
        // parts are ignored: lengths 20, 18 and 24 give 18.
        int length = bytes.length;
        int length2 = bytes2.length;
        int length3 = bytes3.length;
        if (length2 < length) {
            length = length2;
        }
        if (length3 < length) {
            length = length3;
        }
        boolean saltLongEnough = true;
        boolean keyLongEnough = length >= 16;
        if (salt.length < 16) {
            saltLongEnough = false;
        }
        // Both that length and the salt length must reach 16 bytes, or IllegalArgumentException is
        // thrown before any stretching.
        if (!(keyLongEnough & saltLongEnough)) {
            throw new IllegalArgumentException("key length must be more than 128bit.");
        }
        // The password is the byte-wise XOR of the three key parts
        char[] password = new char[length];
        for (int k = 0; k < length; k++) {
            // Negative bytes sign-extend in the char cast: 0x80 ^ 0 ^ 0 is -128 and becomes char
            // 0xFF80.
            password[k] = (char) ((bytes[k] ^ bytes2[k]) ^ bytes3[k]);
        }
        if (!altMode) {
            // keySizeBytes is converted to bits, so 32 requests 256; altMode is passed on
            // unchanged as the final flag.
            deriveKey = KeyStretcher.stretch(password, salt, keySizeBytes * 8, false);
        } else {
            deriveKey = KeyStretcher.stretch(password, salt, keySizeBytes * 8, true);
        }
        return deriveKey;
    }
}
