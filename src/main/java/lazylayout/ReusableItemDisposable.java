/*
 * On dispose, reads the reference count once and calls release that many times, so the holder
 * drops to zero references and leaves its pool.
 */
package lazylayout;

import snapshot.Disposable;

public final class ReusableItemDisposable implements Disposable {
    public final ReusableItemHolder holder;

    public ReusableItemDisposable(ReusableItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void dispose() {
        ReusableItemHolder holder = this.holder;
        int count = holder.getRefCount();
        for (int i = 0; i < count; i++) {
            holder.release();
        }
    }
}
