/*
 * Coroutine-style contract that resolves an SSO token string into Authenticate data through the
 * continuation.
 */
package app.token.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.session.Authenticate;
import kotlin.coroutines.Continuation;

public interface TokenRemoteSource {
    Object fetchTokenInfo(@NonNull String ssoToken, Continuation<? super Authenticate> $completion);
}
