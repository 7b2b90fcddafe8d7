/*
 * Disposable that sets the d field of the prefetch state given at construction to null when it is
 * disposed.
 */
package lazylayout;

import androidx.compose.foundation.lazy.layout.c_2;

import snapshot.Disposable;

public final class PrefetchStateDisposable implements Disposable {
    public final c_2.a_2 prefetchState;

    public PrefetchStateDisposable(c_2.a_2 prefetchState) {
        this.prefetchState = prefetchState;
    }

    @Override
    public final void dispose() {
        prefetchState.d = null;
    }
}
