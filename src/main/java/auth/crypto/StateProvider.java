/*
 * Suspend-style getter that yields an SsoTokenProcessIdPair through a Kotlin continuation.
 */
package auth.crypto;

import app.auth.session.SsoTokenProcessIdPair;

import kotlin.coroutines.Continuation;

public interface StateProvider {
    Object getState(Continuation<? super SsoTokenProcessIdPair> continuation);
}
