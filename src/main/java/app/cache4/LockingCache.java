/*
 * Wraps SimpleFileStore operations in two levels of locking kept by its CacheLockGroup: a
 * group-wide read-write lock and per-key locks. Single-key reads, writes and deletes take the
 * shared read side plus that key's lock, so different keys can overlap while one key is
 * serialized. Whole-store operations and evict take the exclusive write side and then drop unused
 * key locks before releasing it. Child stores from getOrCreate are LockingCache instances kept by
 * weak reference, which is how the group reaches their locks.
 */
package app.cache4;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

import ru.melrano.mobile.core.cache.internal.store.lock.KeyLock;

import app.cache5.KeyLockCache;
import app.converter.ObjectSerializer;
import app.filestore.SimpleFileStore;
import clock.LifecycleScopes;
import file.store.FileStoreSpec;
import forms.FormBuilder;

/**
 * Файловый стор, защищающий операции общей блокировкой чтения/записи и блокировками по ключам.
 */
public final class LockingCache extends SimpleFileStore {

    /**
     * The superclass takes (file, int, float, scopes, spec), so the int and float swap places
     * relative to this constructor; getOrCreate passes (f, maxEntries, ...) to match.
     */
    public LockingCache(float f, int i, LifecycleScopes lifecycleScopes, File file, FileStoreSpec spec) {
        super(file, i, f, lifecycleScopes, spec);
    }

    @Override
    public KeyLockCache<String> createKeyEncoder() {
        // Returns the same group instance on every call; CacheLockGroup.getChildren collects
        // exactly this from each child store.
        return lockGroup;
    }

    /**
     * Assigned only after the superclass constructor returns, so it is null until then.
     */
    public final CacheLockGroup lockGroup = new CacheLockGroup(this);

    @Override
    public <V> V get2(String key, Class<V> valueType, ObjectSerializer serializer) {
        // The read side is shared, so single-key operations on different keys can run together,
        // while the write-locked methods below wait for all of them.
        Lock globalLock = ((ReadWriteLock) lockGroup.readWriteLock).readLock();
        globalLock.lock();
        // Global lock first, key lock second; writeEntry and delete2 use the same order.
        KeyLock idLock = lockGroup.acquireLock(key);
        idLock.lock();
        try {
            return super.get2(key, valueType, serializer);
        } finally {
            // The finally block returns the key lock to the group and releases the global read
            // lock even when the read throws.
            idLock.release();
            lockGroup.releaseLock(key, idLock);
            idLock.unlock();
            globalLock.unlock();
        }
    }

    @Override
    public SimpleFileStore getOrCreate(String name, int maxEntries, float f, FileStoreSpec spec) {
        // An existing child store with this name is returned as is; only a miss creates a new
        // LockingCache.
        SimpleFileStore store = findExisting(name, maxEntries, f, spec);
        if (store != null) {
            return store;
        }
        // The new store's directory is named by this store's key encoder, as in SimpleFileStore.
        String key = getSettings().getKeyEncoder().getFlagValue(name);
        // The child is itself a LockingCache, so it has its own lock group for CacheLockGroup to
        // gather.
        store = new LockingCache(f, maxEntries, converter, new File(directory, key), spec);
        //We have no external synchronization on references here
        references.put(name, new WeakReference<>(store));
        return store;
    }

    @Override
    public <V> Map<String, V> getAll(Class<V> valueType, ObjectSerializer serializer) {
        // With the exclusive side held, no single-key read, write or delete can run while all
        // entries are read.
        Lock writeLock = ((ReadWriteLock) lockGroup.readWriteLock).writeLock();
        writeLock.lock();
        try {
            return super.getAll(valueType, serializer);
        } finally {
            // Runs before the write lock is released, so no single-key method can be between
            // acquireLock and releaseLock while unused locks are removed.
            lockGroup.removeUnusedLocks();
            writeLock.unlock();
        }
    }

    @Override
    public LinkedHashMap loadAll(Set keys, Class valueType, ObjectSerializer serializer) {
        // loadAll takes the exclusive side as well, even though it only loads.
        Lock globalLock = ((ReadWriteLock) lockGroup.readWriteLock).writeLock();
        globalLock.lock();
        try {
            return super.loadAll(keys, valueType, serializer);
        } finally {
            lockGroup.removeUnusedLocks();
            globalLock.unlock();
        }
    }

    @Override
    public <T> boolean writeEntry(String key, T object, long ttlMillis, ObjectSerializer serializer) {
        Lock globalLock = ((ReadWriteLock) lockGroup.readWriteLock).readLock();
        globalLock.lock();
        KeyLock idLock = lockGroup.acquireLock(key);
        idLock.lock();
        try {
            return super.writeEntry(key, object, ttlMillis, serializer);
        } finally {
            idLock.release();
            lockGroup.releaseLock(key, idLock);
            idLock.unlock();
            globalLock.unlock();
        }
    }

    @Override
    public boolean invalidateAll() {
        Lock writeLock = ((ReadWriteLock) lockGroup.readWriteLock).writeLock();
        writeLock.lock();
        try {
            return super.invalidateAll();
        } finally {
            lockGroup.removeUnusedLocks();
            writeLock.unlock();
        }
    }

    @Override
    public boolean delete2(String key) {
        Lock globalLock = ((ReadWriteLock) lockGroup.readWriteLock).readLock();
        globalLock.lock();
        KeyLock idLock = lockGroup.acquireLock(key);
        idLock.lock();
        try {
            return super.delete2(key);
        } finally {
            idLock.release();
            lockGroup.releaseLock(key, idLock);
            idLock.unlock();
            globalLock.unlock();
        }
    }

    @Override
    public boolean cleanUp() {
        //Lock everything collected by the group before cleaning up
        ArrayList<Lock> writeLocks = lockGroup.collectWriteLocks();
        // Every collected lock is taken in list order, and the try starts only once all of them
        // are held.
        for (Lock writeLock : writeLocks) {
            writeLock.lock();
        }

        try {
            return super.cleanUp();
        } finally {
            // Pruning happens before the locks are released, under the same exclusive hold.
            lockGroup.prune();
            KeyLockCache.unlockAll(writeLocks);
        }
    }

    @Override
    public void evict(String key) {
        // Even this single-key eviction takes the exclusive lock rather than the key's own lock.
        Lock writeLock = ((ReadWriteLock) lockGroup.readWriteLock).writeLock();
        writeLock.lock();
        try {
            super.evict(key);
        } finally {
            lockGroup.removeUnusedLocks();
            writeLock.unlock();
        }
    }

    /**
     * Holds the directory and cache name fixed at construction.
     */
    public static final class CacheBuilder extends FormBuilder<LockingCache, CacheBuilder> {

        public final File directory;
        public final String cacheName;

        public CacheBuilder(File file, String str) {
            this.directory = file;
            this.cacheName = str;
        }

    }

}
