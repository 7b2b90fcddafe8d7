/*
 * Wraps an expiring cache so that every read, write and clear runs under locks held by one
 * KeyLockCache. Single-key operations (get, putEntry, remove) take the shared read lock plus a
 * per-key lock. clear and getAll take the exclusive write lock instead, and clearAll locks every
 * write lock the manager collects. getOrCreateStore creates child stores as LockedCache too. The
 * manager's getChildren lists each child's own lock manager, which newSnapshot exposes.
 */
package cache.locked;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.cache.internal.store.lock.KeyLock;

import app.cache5.KeyLockCache;
import app.cache7.ExpiringCache;
import clock.LifecycleScopes;

/**
 * Cache whose operations are guarded by a store-wide read/write lock and per-key locks.
 */
public final class LockedCache<K> extends ExpiringCache<K> {
   /**
    * newSnapshot returns this object, so a parent store reaches this store's locks through it.
    */
   public final KeyLockCache<Object> lockManager = new KeyLockCache<Object>() {
      @Override
      public final List<KeyLockCache<Object>> getChildren() {
         // The list is rebuilt from the live children map on each call, so a store added later by
         // getOrCreateStore shows up on the next call.
         Iterable stores = LockedCache.this.children.values();
         // The list is presized to the collection's size, or to 10 if the values are not a
         // Collection.
         ArrayList<KeyLockCache<Object>> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stores, 10));
         for (ExpiringCache store : (Iterable<ExpiringCache>) stores) {
            list.add(store.newSnapshot());
         }
         return list;
      }
   };

   /**
    * The no-argument constructor passes capacity -1 and clean factor 0.0 with a fresh
    * LifecycleScopes.
    */
   public LockedCache(int capacity, float cleanFactor, LifecycleScopes expiryPolicy) {
      super(capacity, cleanFactor, expiryPolicy);
   }

   public LockedCache() {
      this(-1, 0.0F, new LifecycleScopes());
   }

   @Override
   public final boolean clear() {
      KeyLockCache lockManager = this.lockManager;
      // The write lock waits for every single-key operation to drop its read lock, so nothing runs
      // against the store while it is cleared.
      Lock lock = ((ReadWriteLock) lockManager.readWriteLock).writeLock();
      lock.lock();
      try {
         super.clear();
      } finally {
         // This runs in finally before unlocking, so unused key locks are dropped even if the
         // clear throws, while the store is still exclusively held.
         lockManager.removeUnusedLocks();
         lock.unlock();
      }
      // True is returned whatever super.clear reports.
      return true;
   }

   @Override
   public final boolean remove(K key) {
      KeyLockCache lockManager = this.lockManager;
      // Locks are taken as store read lock, then key lock, and released in reverse. Two operations
      // on different keys can run in parallel, but two on the same key cannot.
      Lock rLock = ((ReadWriteLock) lockManager.readWriteLock).readLock();
      rLock.lock();
      KeyLock keyLock = lockManager.acquireLock(key);
      keyLock.lock();
      try {
         return super.remove(key);
      } finally {
         // The key lock is returned to the manager while still held, and only then unlocked. The
         // store read lock is dropped last.
         keyLock.release();
         lockManager.releaseLock(key, keyLock);
         keyLock.unlock();
         rLock.unlock();
      }
   }

   @Override
   public final boolean clearAll() {
      KeyLockCache lockManager = this.lockManager;
      ArrayList wLocks = lockManager.collectWriteLocks();
      // Each collected lock is taken in list order before the clear starts.
      for (Lock item : (ArrayList<Lock>) wLocks) {
         item.lock();
      }
      try {
         super.clearAll();
      } finally {
         lockManager.prune();
         // Pruning happens before the locks are released, so no operation sees a half-pruned
         // manager.
         KeyLockCache.unlockAll(wLocks);
      }
      return true;
   }

   @Override
   public final KeyLockCache<K> newSnapshot() {
      return (KeyLockCache<K>) (KeyLockCache<?>) lockManager;
   }

   @Override
   public final Object get(Class clazz, Object key) {
      KeyLockCache lockManager = this.lockManager;
      Lock rLock = ((ReadWriteLock) lockManager.readWriteLock).readLock();
      rLock.lock();
      KeyLock keyLock = lockManager.acquireLock(key);
      keyLock.lock();
      try {
         // The class argument is ignored, and the lookup goes through the freshness check.
         return getIfFresh((K) key);
      } finally {
         keyLock.release();
         lockManager.releaseLock(key, keyLock);
         keyLock.unlock();
         rLock.unlock();
      }
   }

   @Override
   public final ExpiringCache getOrCreateStore(String key, int capacity, float cleanFactor) {
      ConcurrentHashMap children = this.children;
      // For an existing name, the settings must match, or the call throws. For example, asking for
      // capacity 100 when the stored child has 50 raises IllegalArgumentException.
      ExpiringCache store = (ExpiringCache) children.get(key);
      if (store != null) {
         int existingCapacity = store.getCapacity();
         if (existingCapacity != capacity) {
            throw new IllegalArgumentException("Store with the same name is already exist (capacity = " + existingCapacity + "). You must use the same builder settings to reuse the store");
         }
         if (store.getCleanFactor() != cleanFactor) {
            throw new IllegalArgumentException("Store with the same name is already exist (cleanFactor = " + cleanFactor + "). You must use the same builder settings to reuse the store");
         }
      } else {
         store = new LockedCache<>(capacity, cleanFactor, this.expiryPolicy);
         // If another thread inserts the same name first, putIfAbsent returns its store, and that
         // store is used while the new one is dropped.
         ExpiringCache existing = (ExpiringCache) children.putIfAbsent(key, store);
         if (existing != null) {
            store = existing;
         }
      }
      return store;
   }

   @Override
   public final LinkedHashMap getAll(Collection keys, Class clazz) {
      KeyLockCache lockManager = this.lockManager;
      // Unlike get, a bulk read takes the exclusive lock, so no single-key operation can change
      // entries while it runs.
      Lock wLock = ((ReadWriteLock) lockManager.readWriteLock).writeLock();
      wLock.lock();
      try {
         return super.getAll(keys, clazz);
      } finally {
         lockManager.removeUnusedLocks();
         wLock.unlock();
      }
   }

   @Override
   public final void putEntry(Object key, long expireAt, Object value) {
      KeyLockCache lockManager = this.lockManager;
      Lock rLock = ((ReadWriteLock) lockManager.readWriteLock).readLock();
      rLock.lock();
      KeyLock keyLock = lockManager.acquireLock(key);
      keyLock.lock();
      try {
         super.putEntry((K) key, expireAt, value);
      } finally {
         keyLock.release();
         lockManager.releaseLock(key, keyLock);
         keyLock.unlock();
         rLock.unlock();
      }
   }
}
