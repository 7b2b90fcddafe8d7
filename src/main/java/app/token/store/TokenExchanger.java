/*
 * Coroutine-style contract that exchanges Authenticate data for SessionTokens; implementations
 * deliver the result through the given continuation.
 */
package app.token.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.session.Authenticate;
import app.auth.session.SessionTokens;
import kotlin.coroutines.Continuation;

public interface TokenExchanger {
    Object refreshToken(@NonNull Authenticate data, Continuation<? super SessionTokens> $completion);
}
