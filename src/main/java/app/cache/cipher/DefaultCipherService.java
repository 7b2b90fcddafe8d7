/*
 * Runs AES/CBC/PKCS7Padding over keys from a KeyProvider, with one retry per operation. Each
 * public method is synchronized, so calls on one instance run one at a time, including the pause
 * between attempts. A first attempt uses getKey(false); on any exception the thread sleeps for a
 * random 0 to 100 ms and retries with getKey(useFallback). Encryption that still fails after the
 * retry is handled according to the caller's CipherErrorStrategy.
 */
package app.cache.cipher;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import app.cipher.CipherPayload;
import app.cipher.spi.KeyProvider;
import app.cipher.util.ByteUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

import ru.melrano.mobile.core.cache.cipher.CipherResult;
import ru.melrano.mobile.core.cache.internal.cipher.provider.ContextKeyProvider;
import ru.melrano.mobile.core.cache.store.file.spec.CipherErrorStrategy;

public final class DefaultCipherService implements CipherService {
    public final KeyProvider provider;
    public final boolean useFallback;

    public DefaultCipherService(ContextKeyProvider keyProvider, boolean useFallback) {
        this.provider = keyProvider;
        this.useFallback = useFallback;
    }

    @Override // app.cache.cipher.CipherService
    public final synchronized boolean isEnabled() {
        boolean enabled;
        try {
            this.provider.clear();
            enabled = true;
        } catch (Exception e) {
            enabled = false;
        }
        return enabled;
    }

    @Override // app.cache.cipher.CipherService
    public final synchronized byte[] decrypt(byte[] data, byte[] iv) {
        byte[] doFinal;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; the IV must be the one returned in the CipherPayload
            // at encryption time.
            cipher.init(2, this.provider.getKey(false), new IvParameterSpec(iv));
            doFinal = cipher.doFinal(data);
        } catch (Exception e) {
            // Wait a random moment before retrying with the fallback key
            long roundToLong = MathKt.roundToLong(Math.random() * 100);
            try {
                // An interrupt during this pause is swallowed and the retry still runs.
                Thread.sleep(roundToLong);
            } catch (InterruptedException ignored) {
            }
            try {
                // When useFallback is false the retry uses the same key as the first attempt, so
                // it only helps with transient failures.
                boolean useFallback = this.useFallback;
                Cipher cipher2 = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher2.init(2, this.provider.getKey(useFallback), new IvParameterSpec(iv));
                doFinal = cipher2.doFinal(data);
            } catch (Exception e2) {
                // Throws the retry's checked exception unchanged even though decrypt declares
                // none; the first attempt's exception is dropped.
                throw sneakyThrow(e2);
            }
        }
        return doFinal;
    }

    public final CipherPayload encryptWithKey(byte[] data, boolean useFallback) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; no IV is passed, so the cipher generates one, and getIV()
        // hands it back in the payload for a later decrypt.
        cipher.init(1, this.provider.getKey(useFallback));
        byte[] doFinal = cipher.doFinal(data);
        return new CipherPayload(CipherResult.CURRENT_CIPHER, doFinal, cipher.getIV());
    }

    @Override // app.cache.cipher.CipherService
    public final synchronized CipherPayload encrypt(byte[] data, CipherErrorStrategy cipherErrorStrategy) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CipherPayload payload;
        try {
            payload = encryptWithKey(data, false);
        } catch (Exception e) {
            long roundToLong = MathKt.roundToLong(Math.random() * 100);
            try {
                Thread.sleep(roundToLong);
            } catch (InterruptedException unused) {
            }
            try {
                payload = encryptWithKey(data, this.useFallback);
            } catch (Exception e2) {
                // Branches on the enum's declaration position, so reordering CipherErrorStrategy
                // constants changes the outcome: position 0 rethrows, 1 encrypts with ByteUtils'
                // default cipher, 2 returns the input bytes as they are; both of the latter carry
                // a null IV.
                int ordinal = cipherErrorStrategy.ordinal();
                if (ordinal == 0) {
                    throw e2;
                }
                if (ordinal == 1) {
                    payload = new CipherPayload(CipherResult.DEFAULT_CIPHER, ByteUtils.encryptWithDefaultCipher(data), null);
                } else if (ordinal == 2) {
                    payload = new CipherPayload(CipherResult.WITHOUT_CIPHER, data, null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return payload;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
