package concurrent.futures.impl;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ValueFuture<V> extends AbstractResolvableFuture<V> {
    // Sets the value only while the future is still unresolved
    public final boolean trySetResult(V value) {
        // Only one of several concurrent callers wins the swap and completes the future; the
        // others get false.
        if (!AbstractResolvableFuture.ATOMIC_HELPER.casValue(this, null, value)) {
            return false;
        }
        AbstractResolvableFuture.complete(this);
        return true;
    }
}
