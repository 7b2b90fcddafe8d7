/*
 * Picks one of the two refresh-token savers on every doFinal call by reading
 * isNewRefreshTokenStorage from the feature flags, so a flag change takes effect from the next
 * call. Exactly one saver runs per call, and its encryption exceptions pass straight through to
 * the caller.
 */
package app.token.store;

import auth.crypto.CipherFinalizer;
import auth.flags.AuthSettings;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Обёртка для сохранения токена
 */
public final class TokenSaveStrategy implements CipherFinalizer {
    public final NewTokenSaver newTokenSaver;
    public final OldTokenSaver oldTokenSaver;
    public final AuthSettings featureFlags;

    public TokenSaveStrategy(NewTokenSaver newTokenSaver, OldTokenSaver oldTokenSaver, AuthSettings featureFlags) {
        this.newTokenSaver = newTokenSaver;
        this.oldTokenSaver = oldTokenSaver;
        this.featureFlags = featureFlags;
    }

    @Override
    public void doFinal() throws BadPaddingException, IllegalBlockSizeException {
        if (this.featureFlags.isNewRefreshTokenStorage()) {
            this.newTokenSaver.doFinal();
        } else {
            this.oldTokenSaver.doFinal();
        }
    }
}
