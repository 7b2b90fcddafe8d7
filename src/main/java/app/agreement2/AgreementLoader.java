/*
 * Suspending contract that turns two strings and an authorization request into InitialTokens,
 * delivered through the Kotlin continuation.
 */
package app.agreement2;

import app.auth.AuthorizationRequest;
import app.auth.InitialTokens;

import kotlin.coroutines.Continuation;

public interface AgreementLoader {

	Object loadAgreement(String firstValue, String secondValue, AuthorizationRequest request, Continuation<? super InitialTokens> continuation);
}
