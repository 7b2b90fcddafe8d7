package cache

import store.CacheStore

/**
 * The encrypted file caches of the user and of the session. resetCipherKey renews the cipher's
 * key and logs when that fails.
 */
interface CacheKeyResolver {
    val primaryScope: CacheStore
    val secondaryScope: CacheStore

    fun resetCipherKey()
}
