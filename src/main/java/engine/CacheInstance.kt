package engine

import cachestore.CacheApi

/**
 * What an in-memory cache builder creates: the memory store to build the cache on.
 */
interface CacheInstance {
    fun storage(): CacheApi<Any>
}
