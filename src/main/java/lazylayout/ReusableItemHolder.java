/*
 * Reference-counted handle for a keyed item, with all of its fields held in snapshot state. The
 * first acquire adds the holder to the pool's a collection and acquires the parent holder, if
 * there is one. The last release removes the holder from the pool and releases that parent handle,
 * so the parent stays held while any child is held.
 */
package lazylayout;

import androidx.activity.s_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import compose.modifier.ReusableHandle;

import snapshot.SnapshotMutableState;

public final class ReusableItemHolder implements ReusableHandle, ReusableHandle.ReleasableHandle, AuthorAdapter.PoolMember {
    public final Object key;
    public final AuthorAdapter pool;
    public final ParcelableSnapshotMutableState indexState;
    public final ParcelableSnapshotMutableState refCount;
    public final ParcelableSnapshotMutableState nestedHandle;
    public final ParcelableSnapshotMutableState parentHolder;

    public ReusableItemHolder(Object key, AuthorAdapter pool) {
        this.key = key;
        this.pool = pool;
        // Starts at index -1, with no references and with neither a parent nor a nested handle.
        this.indexState = s_2.N(-1);
        this.refCount = s_2.N(0);
        this.nestedHandle = s_2.N(null);
        this.parentHolder = s_2.N(null);
    }

    @Override
    public final int getIndex() {
        return ((Number) indexState.getValue()).intValue();
    }

    @Override
    public final ReusableItemHolder acquire() {
        // Only the change from 0 to 1 touches the pool and the parent. For example, three acquires
        // add the holder to the pool once and leave the count at 3.
        if (getRefCount() == 0) {
            pool.a.add(this);
            ReusableHandle parent = (ReusableHandle) parentHolder.getValue();
            ReusableItemHolder nested = parent != null ? parent.acquire() : null;
            nestedHandle.setValue(nested);
        }
        int count = getRefCount() + 1;
        refCount.setValue(count);
        return this;
    }

    @Override
    public final void release() {
        // Releasing at a count of zero throws IllegalStateException, so every release must match
        // an earlier acquire.
        if ((getRefCount() > 0 ? 1 : 0) == 0) {
            throw new IllegalStateException("Release should only be called once".toString());
        }
        int count = getRefCount() - 1;
        refCount.setValue(count);
        if (getRefCount() == 0) {
            pool.a.remove(this);
            SnapshotMutableState nestedState = this.nestedHandle;
            ReleasableHandle value = (ReleasableHandle) nestedState.getValue();
            if (value != null) {
                value.release();
            }
            nestedState.setValue(null);
        }
    }

    public final int getRefCount() {
        return ((Number) this.refCount.getValue()).intValue();
    }

    @Override
    public final Object getKey() {
        return this.key;
    }
}
