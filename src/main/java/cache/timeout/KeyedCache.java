package cache.timeout;

import java.util.Map;

import storage.ConfigCache;
import storage.KeyedStorage;

public interface KeyedCache<Key> extends KeyedStorage<Key>, ConfigCache<Key> {
    Map getEntries();
}
