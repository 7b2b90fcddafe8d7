/*
 * Declares asynchronous operations around a token and a processId. Each method is a Kotlin suspend
 * function as seen from Java: it takes a Continuation as its last argument and returns either the
 * result or the coroutine suspension marker. The same token and processId values are passed across
 * calls for one process.
 */
package crypto.api;

import auth.AuthContext;

import app.auth.session.Authenticate;
import app.auth.session.CardRegAuthenticator;
import app.auth.session.EfsSsoToken;
import app.auth.session.SessionTokens;
import app.auth.session.SsoTokenProcessIdPair;

import java.security.interfaces.RSAPublicKey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SecureApi {
    /**
     * Completes with Unit, so a caller learns only that the call succeeded or threw.
     */
    Object deleteKey(String keyId, Continuation<? super Unit> continuation);

    /**
     * The String result arrives through the continuation, so the return value must first be
     * checked for the suspension marker.
     */
    Object encryptPayload(AuthContext authContext, String payload, RSAPublicKey publicKey, Continuation<? super String> continuation);

    Object exchangeToken(AuthContext authContext, String token, String processId, String login, String deviceId, String signature, Continuation<? super Authenticate> continuation);

    Object fetchProfile(String token, String processId, Continuation<? super CardRegAuthenticator> continuation);

    Object fetchRecord(String token, String processId, Continuation<? super EfsSsoToken> continuation);

    Object fetchStatus(String token, String processId, Continuation<? super SessionTokens> continuation);

    Object requestChallenge(String token, String processId, AuthContext authContext, Continuation<? super SsoTokenProcessIdPair> continuation);

    Object saveRecord(EfsSsoToken efsSsoToken, String processId, Continuation<? super Unit> continuation);

    Object submitSignature(String token, String processId, AuthContext authContext, Continuation<? super SessionTokens> continuation);

    Object verifySignature(AuthContext authContext, Authenticate authenticate, String processId, Continuation<? super SessionTokens> continuation);
}
