/*
 * Adapts a CacheApi store to the ActionSink interface and attaches a time-to-live to every write.
 * put and forKey use the default given to the constructor, while putList takes its own duration
 * and converts it to milliseconds first. Reads go straight to the store by class and key.
 */
package app.cache;

import androidx.annotation.NonNull;

import cachebuilder.TimedCacheBuilder;

import cachesink.ActionSink;

import cachestore.CacheApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TimedCache<K> implements ActionSink<K> {

    @NonNull
    public final CacheApi<K> store;

    @Override
    public final @NonNull CacheApi<K> getStore() {
        return this.store;
    }

    public final long timeToLive;

    public TimedCache(@NonNull CacheApi<K> api, long timeToLive) {
        this.store = api;
        this.timeToLive = timeToLive;
    }

    @Override
    public final boolean putList(@NonNull String key, @NonNull List list, long ttl, @NonNull TimeUnit timeUnit) {
        // Example: ttl 2 with TimeUnit.MINUTES gives 120000 ms, which is passed to the store.
        final long toMillis = timeUnit.toMillis(ttl);
        this.store.put((K) key, toMillis, list);
        return true;
    }

    @NonNull
    @Override
    public final TimedCacheBuilder<K> forKey(@NonNull String key) {
        return new TimedCacheBuilder<>(this.store, key, this.timeToLive);
    }

    @Override
    public final long getTimeToLive() {
        return this.timeToLive;
    }

    @Override
    public final <V> boolean put(@NonNull K key, @NonNull V value) {
        // Unlike putList, this passes the default timeToLive to the store as given, with no unit
        // conversion.
        store.put(key, this.timeToLive, value);
        return true;
    }

    @Override
    public final Object getValue(Class clazz, Object key) {
        return store.get(clazz, (K) key);
    }
}
