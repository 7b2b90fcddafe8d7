package app.cachefactory

import account.AccountApi
import app.cache.TimedCache

/**
 * Named caches of an account.
 */
object ListHashHelper {
    /** The cache named key in the account's session cache. */
    @JvmStatic
    fun createCache(accountApi: AccountApi, key: String): TimedCache<Any> =
        accountApi.getFirst().forKey(key).build()
}
