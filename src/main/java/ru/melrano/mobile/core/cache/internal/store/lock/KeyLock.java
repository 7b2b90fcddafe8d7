package ru.melrano.mobile.core.cache.internal.store.lock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock of one cache key. count is the number of callers that took it through the lock
 * registry (changed under the registry's monitor); release gives one back, and the registry
 * drops the lock once the count is zero.
 */
public final class KeyLock extends ReentrantLock {

    public int count;

    public KeyLock(int count) {
        this.count = count;
    }

    public void release() {
        count--;
    }
}
