package instance

import cachestore.CacheApi
import config.builder.CacheStoreBuilder

/**
 * Builder of the in-memory caches over a memory store; settings is their time to live.
 */
class CacheInstanceHolder<K, V>(settings: Long) : CacheStoreBuilder<K, CacheApi<K>, CacheInstanceHolder<K, V>>(settings)
