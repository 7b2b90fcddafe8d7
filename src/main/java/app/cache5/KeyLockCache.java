/*
 * Tracks one KeyLock per key, each with a holder count, plus one read-write lock per cache, and
 * reaches a tree of nested caches through getChildren. acquireLock returns the existing lock or a
 * new one and raises its count by one. releaseLock never changes the count; it only drops the
 * entry when the count is already zero. collectWriteLocks gathers the write locks of the whole
 * tree, which unlockAll can release. prune removes zero-count entries here and then in every
 * child, depth first.
 */
package app.cache5;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.cache.internal.store.lock.KeyLock;

public abstract class KeyLockCache<K> {

    public final ConcurrentHashMap<K, KeyLock> keyLocks = new ConcurrentHashMap<>();

    public final ReentrantReadWriteLock readWriteLock;

    public KeyLockCache() {
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.readWriteLock = reentrantReadWriteLock;
    }

    /**
     * Unlocks in list order; each lock must be held by the calling thread, or the write lock's
     * unlock throws IllegalMonitorStateException.
     */
    public static void unlockAll(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((Lock) it.next()).unlock();
        }
    }

    public abstract List<KeyLockCache<K>> getChildren();

    // Returns the lock for the key, creating it if needed, and counts one more holder.
    public final synchronized KeyLock acquireLock(K k) {
        KeyLock keyLock;
        keyLock = (KeyLock) this.keyLocks.get(k);
        if (keyLock == null) {
            keyLock = new KeyLock(0);
            this.keyLocks.put(k, keyLock);
        }
        keyLock.count++;
        return keyLock;
    }

    // Collects the write locks of this cache and of all nested caches.
    public final ArrayList collectWriteLocks() {
        ArrayList arrayList = new ArrayList();
        // Parent first, then each child's subtree in getChildren order; for example, children A
        // (with child A1) and B give root, A, A1, B.
        arrayList.add(this.readWriteLock.writeLock());
        Iterator<KeyLockCache<K>> it = getChildren().iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(arrayList, it.next().collectWriteLocks());
        }
        return arrayList;
    }

    public final synchronized void removeUnusedLocks() {
        // Removing while iterating is allowed here because ConcurrentHashMap iterators are weakly
        // consistent and never throw ConcurrentModificationException.
        for (Map.Entry<K, KeyLock> next : this.keyLocks.entrySet()) {
            Object key = next.getKey();
            if (next.getValue().count == 0) {
                this.keyLocks.remove(key);
            }
        }
    }

    // Drops the lock for the key once nobody holds it any more.
    public final synchronized void releaseLock(K k, KeyLock keyLock) {
        if (keyLock.count == 0) {
            this.keyLocks.remove(k);
        }
    }

    public final void prune() {
        removeUnusedLocks();
        Iterator<KeyLockCache<K>> it = getChildren().iterator();
        while (it.hasNext()) {
            it.next().prune();
        }
    }
}
