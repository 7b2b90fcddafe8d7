/*
 * Suspend-style lookup that resolves an alias and a PublicKey into a CardRegIdentificator.
 */
package auth.crypto;

import app.auth.session.CardRegIdentificator;
import app.auth.session.PublicKey;

import kotlin.coroutines.Continuation;

public interface CredentialLoader {

    Object load(String alias, PublicKey publicKey, Continuation<? super CardRegIdentificator> continuation);

}
