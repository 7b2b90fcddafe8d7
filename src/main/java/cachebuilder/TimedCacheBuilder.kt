package cachebuilder

import app.cache.TimedCache
import cachestore.CacheApi

/**
 * Builds the cache named key: a TimedCache over the child store of that name (unlimited, the same
 * one for every build of the name), with ttl as its time to live.
 */
class TimedCacheBuilder<K>(private val store: CacheApi<K>, val key: String, var ttl: Long) {
    @Suppress("UNCHECKED_CAST")
    fun build(): TimedCache<K> = TimedCache(store.getOrCreateStore(key, -1, 0f) as CacheApi<K>, ttl)
}
