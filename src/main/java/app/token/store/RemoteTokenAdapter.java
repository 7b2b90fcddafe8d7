/*
 * Adapts SessionApi to CredentialSource: get hands its continuation to loadSession and returns
 * loadSession's result untouched, so both results and suspension reach the caller as they come.
 */
package app.token.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.session.PublicKey;
import auth.crypto.CredentialSource;
import crypto.api.SessionApi;
import kotlin.coroutines.Continuation;

public final class RemoteTokenAdapter implements CredentialSource {
    public final SessionApi remote;

    public RemoteTokenAdapter(SessionApi remote) {
        this.remote = remote;
    }

    @Nullable
    @Override
    public Object get(@NonNull Continuation<? super PublicKey> $completion) {
        return this.remote.loadSession($completion);
    }
}
