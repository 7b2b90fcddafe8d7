package app.paging;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 that can never return normally when it is invoked.
 */
public final class NullInvoker<Key, Value> implements Function0 {

    // Always fails with a NullPointerException.
    @Override
    public final Object invoke() {
        throw null;
    }

}
