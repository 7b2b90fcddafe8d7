/*
 * Disposable that adds its key to the holder's c collection when it is disposed. The holder and
 * key are fixed at construction.
 */
package lazylayout;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder;

import snapshot.Disposable;

public final class SaveableStateDisposable implements Disposable {
    public final LazySaveableStateHolder holder;
    public final Object key;

    public SaveableStateDisposable(LazySaveableStateHolder holder, Object key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void dispose() {
        holder.c.add(key);
    }
}
