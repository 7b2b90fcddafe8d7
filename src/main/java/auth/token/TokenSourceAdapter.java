/*
 * Adapts a TokenRepository to the TextLoader contract. Loading text returns the repository's token
 * as the direct result instead of suspending. Readiness is always false, and reset is forwarded to
 * the UserLevelState.
 */
package auth.token;

import app.session4.TextLoader;

import kotlin.coroutines.Continuation;

import user.agreements.UserLevelState;

public final class TokenSourceAdapter implements TextLoader {
    public final TokenRepository tokenRepository;
    public final UserLevelState session;

    public TokenSourceAdapter(TokenRepository tokenRepository, UserLevelState user) {
        this.tokenRepository = tokenRepository;
        this.session = user;
    }

    @Override
    public final Object loadText(Continuation<? super String> continuation) {
        // The continuation is not touched; the token value itself is the call's result.
        return this.tokenRepository.getToken();
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void reset() {
        this.session.reset();
    }
}
