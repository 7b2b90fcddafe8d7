package cache

import cachebuilder.TimedCacheBuilder

/**
 * An in-memory cache: forKey(name) gives the builder of its separate cache of that name.
 */
interface CacheStore {
    fun forKey(key: String): TimedCacheBuilder<*>
}
