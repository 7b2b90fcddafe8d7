package cache

import store.CacheStore

/**
 * The file caches of the signed-in account as the cache library builds them: primaryScope is the
 * user cache, secondaryScope the permanent one (kept across sign-ins), tertiaryScope the session
 * one.
 */
interface CacheSerializer {
    val primaryScope: CacheStore
    val secondaryScope: CacheStore
    val tertiaryScope: CacheStore
}
