/*
 * Stores one InstrumentListContentConfig under the single KEY in a TimedCache named CACHE_NAME,
 * built from the store that accountApi.getFirst() returns.
 */
package cache

import account.AccountApi
import app.cache.TimedCache
import app.instrument4.InstrumentListContentConfig

/**
 * Keeps the instrument list content config in the account's session cache.
 */
class InstrumentListContentConfigCacheImpl(accountApi: AccountApi) : InstrumentListContentConfigCache {

    /**
     * Built once when the instance is created; get and save both work on this same cache.
     */
    private val cache: TimedCache<Any> = accountApi.getFirst().forKey(CACHE_NAME).build()

    /**
     * The nullable cast turns a missing entry into null; a value of another type under KEY would
     * throw ClassCastException.
     */
    override fun get(): InstrumentListContentConfig? =
        cache.getValue(InstrumentListContentConfig::class.java, KEY) as InstrumentListContentConfig?

    override fun save(config: InstrumentListContentConfig) {
        cache.put(KEY, config)
    }

    private companion object {
        const val CACHE_NAME = "INSTRUMENT_LIST_CONTENT_CONFIG_CACHE"
        const val KEY = "INSTRUMENT_LIST_CONTENT_CONFIG_KEY"
    }
}
