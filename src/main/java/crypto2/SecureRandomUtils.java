package crypto2;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import app.text.identity.DensityUtils;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

/**
 * Util class for manage secure random
 *
 */
public final class SecureRandomUtils {
    /**
     * Tries the strong platform generator, then SHA1PRNG, and wraps the result in an AES CTR DRBG.
     * Returns null only when no base generator is found; if the wrapping fails, the base generator
     * is returned.
     */
    private static SecureRandom createSecureRandom() {
        SecureRandom secureRandom = null;
        SecureRandom baseRandom;
        try {
            baseRandom = SecureRandom.getInstanceStrong();
            secureRandom = baseRandom;
        } catch (NoSuchAlgorithmException e) {
            baseRandom = null;
        }
        try {
            if (baseRandom == null) {
                baseRandom = SecureRandom.getInstance("SHA1PRNG");
                secureRandom = baseRandom;
            }
            AESEngine engine = new AESEngine();
            // 32 bytes from the base generator serve as the DRBG nonce.
            byte[] nonce = new byte[32];
            baseRandom.nextBytes(nonce);
            // 256 is the AES key size in bits; 384 bits of entropy are required from the base
            // generator.
            secureRandom = new SP800SecureRandomBuilder(baseRandom, true).setEntropyBitsRequired(384).buildCTR(engine, 256, nonce, false);
        } catch (Throwable t) {
            // falls back to the base generator, if any
        }
        return secureRandom;
    }

    /**
     * Provides buffer with random bytes
     *
     * @param i buffer size
     * @return new buffer
     */
    public static byte[] randomBytes(int i) {
        byte[] buffer;
        // A new generator is built on every call.
        SecureRandom createSecureRandom = createSecureRandom();
        // With no generator an empty array is returned, not one of length i, so callers must check
        // the length.
        if (createSecureRandom == null) {
            buffer = new byte[0];
        } else {
            buffer = new byte[i];
            createSecureRandom.nextBytes(buffer);
        }
        return buffer;
    }

    /**
     * Provides bytes buffer with random bytes as HEX string
     *
     * @param i buffer size
     * @return HEX string with random bytes
     */
    public static String randomHex(int i) {
        // Two hex characters per byte: 16 bytes give 32 characters.
        return DensityUtils.toHex(randomBytes(i));
    }
}
