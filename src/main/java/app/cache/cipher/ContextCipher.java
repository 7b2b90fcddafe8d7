/*
 * Builds a DefaultCipherService from an Android Context and forwards every CipherService call to
 * it unchanged. Construction wires an EncryptedStorage and a CredentialsHolder into a
 * ContextKeyProvider, so all key handling happens behind that provider.
 */
package app.cache.cipher;

import android.content.Context;

import app.cipher.CipherPayload;
import app.cipher.spi.CredentialsHolder;
import app.crypto2.EncryptedStorage;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import ru.melrano.mobile.core.cache.internal.cipher.provider.ContextKeyProvider;
import ru.melrano.mobile.core.cache.store.file.spec.CipherErrorStrategy;

public final class ContextCipher implements CipherService {
    public final DefaultCipherService cipher;

    public ContextCipher(Context context) {
        EncryptedStorage encryptedStorage = new EncryptedStorage(context);
        // The two fixed strings go into the CredentialsHolder that the key provider receives;
        // every ContextCipher builds its own holder, storage and provider.
        CredentialsHolder credentialsHolder = new CredentialsHolder("PLACEHOLDER_SECRET_1", "PLACEHOLDER_SECRET_2");
        // Passing true makes each failed first attempt in DefaultCipherService retry with the
        // provider's getKey(true) key instead of the same key.
        this.cipher = new DefaultCipherService(new ContextKeyProvider(context, encryptedStorage, credentialsHolder), true);
    }

    @Override // app.cache.cipher.CipherService
    public final boolean isEnabled() {
        return this.cipher.isEnabled();
    }

    @Override // app.cache.cipher.CipherService
    public final byte[] decrypt(byte[] data, byte[] iv) {
        return this.cipher.decrypt(data, iv);
    }

    @Override // app.cache.cipher.CipherService
    public final CipherPayload encrypt(byte[] data, CipherErrorStrategy cipherErrorStrategy) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return this.cipher.encrypt(data, cipherErrorStrategy);
    }
}
