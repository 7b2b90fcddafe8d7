package auth.crypto;

import app.auth.session.PublicKey;

import kotlin.coroutines.Continuation;

public interface CredentialSource {

    /**
     * Provides a PublicKey. Returns it directly or a suspension marker, resuming the
     * continuation.
     */
    Object get(Continuation<? super PublicKey> continuation);

}
