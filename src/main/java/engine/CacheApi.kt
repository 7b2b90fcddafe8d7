package engine

import cache.CacheInstance

/**
 * What a file cache builder creates: the file store to build the cache on.
 */
interface CacheApi {
    fun storage(): CacheInstance
}
