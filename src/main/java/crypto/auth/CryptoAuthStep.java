/*
 * Runs one of two enrollment paths chosen by the signature setting, stores key material and an
 * encrypted device id, then sets the stored flag to true. getCipher supplies the cipher that
 * process later receives: null in signature mode, otherwise an encrypt cipher after key creation.
 * So process expects a cipher obtained from getCipher under the same setting.
 */
package crypto.auth;

import android.util.Base64;

import app.biometric.crypto.TokenCipher;
import app.crypto3.CipherOperation;
import app.storage2.SettingsStore;
import app.storage3.KeyValueStore;
import app.storage4.PreferenceStore;

import auth.flags.AuthSettings;

import inv.feature.auth.crypto.security.PkceKt;

import java.security.Key;
import java.security.PublicKey;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kotlin.text.Charsets;

public final class CryptoAuthStep implements CipherOperation {

    public final KeyValueStore storage;
    public final PreferenceStore session;
    public final SettingsStore tracker;
    public final AuthSettings authChecker;
    public final app.biometric.crypto.CipherOperation cipherFactory;
    public final TokenCipher keyProvider;
    public final TokenCipher backupKeyProvider;

    public CryptoAuthStep(KeyValueStore storage, PreferenceStore session, SettingsStore tracker, AuthSettings authChecker, app.biometric.crypto.CipherOperation cipherFactory, TokenCipher keyProvider, TokenCipher backupKeyProvider) {
        this.storage = storage;
        this.session = session;
        this.tracker = tracker;
        this.authChecker = authChecker;
        this.cipherFactory = cipherFactory;
        this.keyProvider = keyProvider;
        this.backupKeyProvider = backupKeyProvider;
    }

    @Override
    public final void process(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        if (authChecker.isSignature()) {
            Key key = (PublicKey) backupKeyProvider.createKey();
            List<Character> allowedChars = PkceKt.UNRESERVED_CHARS;
            // Flag 2 is Base64.NO_WRAP, so the public key's encoded bytes become a single line of
            // text before being stored.
            storage.setRefreshToken(new String(Base64.encode(key.getEncoded(), 2), Charsets.UTF_8));
            storage.setLocale(backupKeyProvider.encryptToken(session.getDeviceId()));
        } else {
            // Outside signature mode the caller must pass the cipher from getCipher; a null one
            // fails fast before anything is stored.
            if (cipher == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            cipherFactory.encrypt(cipher);
            storage.saveEmail(keyProvider.encryptToken(session.getDeviceId()));
        }
        // Reached only when the chosen branch finished without throwing, so the flag is not set
        // after a failed encryption.
        tracker.setStoredFlag(Boolean.TRUE);
    }

    @Override
    public final Cipher getCipher() {
        if (authChecker.isSignature()) {
            return null;
        }
        keyProvider.createKey();
        return keyProvider.getEncryptCipher();
    }
}
