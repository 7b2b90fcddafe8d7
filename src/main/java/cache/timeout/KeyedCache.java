package cache.timeout;

import java.util.Map;

import app.coordinator.ConfigCache;
import storage.KeyedStorage;

public interface KeyedCache<Key> extends KeyedStorage<Key>, ConfigCache<Key> {
    Map getEntries();
}
