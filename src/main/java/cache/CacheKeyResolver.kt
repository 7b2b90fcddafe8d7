package cache

import store.CacheStore

/**
 * The encrypted file caches: primaryScope of the user, secondaryScope of the session. resetCipherKey renews the cipher's
 * key and logs when that fails.
 */
interface CacheKeyResolver {
    val primaryScope: CacheStore
    val secondaryScope: CacheStore

    fun resetCipherKey()
}
