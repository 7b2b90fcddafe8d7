/*
 * Adapts the cache library's key-value store to the KeyValueStorage interface, forwarding each
 * call and reordering arguments where the two signatures differ.
 */
package renmero.settings;

import cache.CacheSerializer;
import app.cache.KeyValueStore;
import app.events4.KeyValueStorage;

public final class TlsStorageAdapter implements KeyValueStorage {

    public final KeyValueStore storage;

    public TlsStorageAdapter(CacheSerializer cacheSerializer) {
        // Every adapter instance opens the same storage, named "renmeRo", through the serializer's
        // factory.
        storage = cacheSerializer.getSecondaryScope().newEntry("renmeRo").build();
    }

    @Override
    public boolean store(Object value, String key) {
        // The store takes the key first, so value and key swap places here; its boolean result is
        // passed straight through.
        return storage.put(key, value);
    }

    @Override
    public boolean contains(String key) {
        return storage.contains(key);
    }

    @Override
    public <V> V get(String key, Class<V> clazz) {
        // The store expects the class before the key, the reverse of this interface's order.
        return storage.get(clazz, key);
    }

}
