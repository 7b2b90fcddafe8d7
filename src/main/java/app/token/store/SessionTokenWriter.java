/*
 * Handles an EfsSsoToken event by saving it through SecureApi.saveRecord, keyed by the value from
 * sessionStore.getRefreshToken(), which is used as the user id. The call either suspends or
 * completes with Unit; saveRecord's own return value is not passed on.
 */
package app.token.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.session.EfsSsoToken;
import app.storage4.PreferenceStore;
import auth.crypto.EventHandler;
import crypto.api.SecureApi;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SessionTokenWriter implements EventHandler {
    public final SecureApi tokenWriter;
    public final PreferenceStore sessionStore;

    public SessionTokenWriter(SecureApi tokenWriter, PreferenceStore sessionStore) {
        this.tokenWriter = tokenWriter;
        this.sessionStore = sessionStore;
    }

    @Nullable
    @Override
    public Object handle(@NonNull EfsSsoToken model, @NonNull Continuation<? super Unit> $completion) {
        String userId = this.sessionStore.getRefreshToken();
        // A missing value throws IllegalArgumentException at once, before anything is saved.
        if (userId == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            Object result = this.tokenWriter.saveRecord(model, userId, $completion);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
    }
}
