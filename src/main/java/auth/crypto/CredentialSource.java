package auth.crypto;

import app.auth.session.PublicKey2;

import kotlin.coroutines.Continuation;

public interface CredentialSource {

    /**
     * Provides a PublicKey2. Returns it directly or a suspension marker, resuming the
     * continuation.
     */
    Object get(Continuation<? super PublicKey2> continuation);

}
