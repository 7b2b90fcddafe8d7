/*
 * Stores one InstrumentContentConfig under the fixed KEY in a TimedCache named CACHE_NAME, built
 * from the store that accountApi.getFirst() returns; read gives it back, or null.
 */
package cache

import account.AccountApi
import app.cache.TimedCache
import app.instrument4.InstrumentContentConfig

/**
 * Keeps the instrument content config in the account's session cache.
 */
class ContentConfigCacheImpl(accountApi: AccountApi) : ContentConfigCache {

    /**
     * Built once per instance, so getFirst is called only at construction.
     */
    private val cache: TimedCache<Any> = accountApi.getFirst().forKey(CACHE_NAME).build()

    override fun read(): InstrumentContentConfig? =
        cache.getValue(InstrumentContentConfig::class.java, KEY) as InstrumentContentConfig?

    override fun write(config: InstrumentContentConfig) {
        cache.put(KEY, config)
    }

    private companion object {
        const val CACHE_NAME = "INSTRUMENT_CONTENT_CONFIG_CACHE"
        const val KEY = "INSTRUMENT_CONTENT_CONFIG_KEY"
    }
}
