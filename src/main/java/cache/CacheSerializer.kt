package cache

import store.CacheStore

/**
 * The file caches of the signed-in account (built as user, permanent and session caches in that
 * order by the cache library).
 */
interface CacheSerializer {
    val primaryScope: CacheStore
    val secondaryScope: CacheStore
    val tertiaryScope: CacheStore
}
