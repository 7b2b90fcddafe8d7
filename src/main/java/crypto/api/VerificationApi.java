/*
 * Declares suspend operations keyed by a token and processId: one starts a process that yields an
 * InitialAuthenticator, one sends a code and completes with Unit, and one asks for a Boolean.
 */
package crypto.api;

import auth.AuthContext;

import authenticator.InitialAuthenticator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface VerificationApi {
    Object isVerified(String token, String processId, AuthContext authContext, Continuation<? super Boolean> continuation);

    Object sendConfirmation(AuthContext authContext, String token, String processId, String code, boolean enabled, Continuation<? super Unit> continuation);

    Object startVerification(String token, String processId, AuthContext authContext, boolean enabled, Continuation<? super InitialAuthenticator> continuation);
}
