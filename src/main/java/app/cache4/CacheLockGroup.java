/*
 * Supplies a LockingCache's lock group with its children: on each getChildren call it walks the
 * weak references in the cache's references map and gathers the key-lock group that each
 * still-live store returns from createKeyEncoder.
 */
package app.cache4;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.cache5.KeyLockCache;
import app.filestore.SimpleFileStore;

/**
 * Группа блокировок, объединяющая группы блокировок дочерних сторов.
 */
public final class CacheLockGroup extends KeyLockCache<String> {

    public final LockingCache cache;

    public CacheLockGroup(LockingCache cache) {
        super();
        this.cache = cache;
    }

    @Override
    public List<KeyLockCache<String>> getChildren() {
        Iterable storeRefs = cache.references.values();
        ArrayList<KeyLockCache<String>> children = new ArrayList<>();
        for (WeakReference ref : (Iterable<WeakReference>) storeRefs) {
            SimpleFileStore store = (SimpleFileStore) ref.get();
            // A store that has been garbage-collected yields null from get(); such stores, and any
            // null group, are skipped rather than added.
            KeyLockCache<String> group = store == null
                    ? null
                    : store.createKeyEncoder();
            if (group != null) {
                children.add(group);
            }
        }
        return children;
    }

}
