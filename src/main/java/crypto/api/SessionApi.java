/*
 * Declares two suspend operations: one loads a PublicKey with no inputs, and one opens a session
 * from a token, AuthContext, RSA key and processId, yielding a CardRegIdentificator.
 */
package crypto.api;

import auth.AuthContext;

import app.auth.session.CardRegIdentificator;
import app.auth.session.PublicKey;

import java.security.interfaces.RSAPublicKey;

import kotlin.coroutines.Continuation;

public interface SessionApi {
    Object loadSession(Continuation<? super PublicKey> continuation);

    Object openSession(String token, AuthContext authContext, RSAPublicKey publicKey, String processId, Continuation<? super CardRegIdentificator> continuation);
}
