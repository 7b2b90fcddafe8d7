/*
 * Follows the same steps as NewTokenSaver: it reads session.getDeviceId(), encrypts it with
 * cipher.encryptToken and stores it, but it writes through tokenStorage.saveEmail.
 * TokenSaveStrategy runs it when the new-storage flag is off, so a given call updates only one of
 * the two store methods.
 */
package app.token.store;

import app.biometric.crypto.TokenCipher;
import app.storage3.KeyValueStore;
import app.storage4.PreferenceStore;
import auth.crypto.CipherFinalizer;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import logging.Logger2;

/**
 * Записывает зашифрованный рефреш токен в хранилище
 */
public final class OldTokenSaver implements CipherFinalizer {

    /** Хранилище токена */
    public final KeyValueStore tokenStorage;
    public final TokenCipher cipher;
    public final PreferenceStore session;

    public OldTokenSaver(
            KeyValueStore tokenStorage,
            TokenCipher cipher,
            PreferenceStore session
    ) {
        this.tokenStorage = tokenStorage;
        this.cipher = cipher;
        this.session = session;
    }

    @Override
    public void doFinal() throws BadPaddingException, IllegalBlockSizeException {
        String refreshToken = session.getDeviceId();
        // Both log lines carry only fixed text, never the token itself.
        Logger2.root.debug("saveRefreshTokenOld, new refreshToken received");

        // A BadPaddingException or IllegalBlockSizeException here propagates and skips the save.
        String encodedRefreshToken = cipher.encryptToken(refreshToken);
        tokenStorage.saveEmail(encodedRefreshToken);

        Logger2.root.debug("updateRefreshToken, new encoded refreshToken saved");
    }
}
