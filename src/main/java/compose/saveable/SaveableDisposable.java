/*
 * Disposal handle that wraps one registry holder, and disposing it calls that holder's a() method;
 * it keeps no other state.
 */
package compose.saveable;

import snapshot.CancelOrderAppBarFactory;

public final class SaveableDisposable implements CancelOrderAppBarFactory {

    public final androidx.compose.runtime.saveable.d_2.a_2 registryHolder;

    public SaveableDisposable(androidx.compose.runtime.saveable.d_2.a_2 registryHolder) {
        this.registryHolder = registryHolder;
    }

    @Override
    public final void dispose() {
        this.registryHolder.a();
    }
}
