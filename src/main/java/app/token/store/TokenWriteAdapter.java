/*
 * Adapts SecureApi to KeyDeleter: delete passes the alias to deleteKey and, unless that call
 * suspends, reports completion as Unit, dropping whatever deleteKey returned.
 */
package app.token.store;

import androidx.annotation.NonNull;

import auth.crypto.KeyDeleter;
import crypto.api.SecureApi;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TokenWriteAdapter implements KeyDeleter {
    public final SecureApi source;

    public TokenWriteAdapter(SecureApi source) {
        this.source = source;
    }

    @Override
    public Object delete(@NonNull String alias, Continuation<? super Unit> $completion) {
        Object model = this.source.deleteKey(alias, $completion);
        // Returning the suspension marker unchanged lets the coroutine resume later.
        return model == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? model : Unit.INSTANCE;
    }
}
