/*
 * Keeps instrument static data as one list under a fixed key in a timed cache built from the
 * account API; emit merges new items into that list and close reads it back.
 */
package inv.feature.instrument.data.impl.data.storage

import account.AccountApi
import app.cache.TimedCache
import cache.InstrumentStaticDataCache
import app.instrument4.InstrumentStaticData

internal class InstrumentStaticDataCacheImpl(api: AccountApi) : InstrumentStaticDataCache {

    private val cache: TimedCache<Any> = api
        .getFirst()
        .forKey(STATIC_DATA_PREFERENCES_NAME)
        .build()

    override suspend fun emit(equipment: List<InstrumentStaticData>) {
        val existing = close()
            ?: emptyList()

        // New items go first and nothing is deduplicated: emitting [a] over stored [b, a] stores
        // [a, b, a].
        cache.put(STATIC_DATA_PREFERENCES_KEY, equipment + existing)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun close(): List<InstrumentStaticData>? =
        cache.getValue(List::class.java, STATIC_DATA_PREFERENCES_KEY) as List<InstrumentStaticData>?

    private companion object {

        const val STATIC_DATA_PREFERENCES_NAME: String = "INSTRUMENT_STATIC_DATA_CACHE"
        const val STATIC_DATA_PREFERENCES_KEY: String = "INSTRUMENT_STATIC_DATA_KEY"
    }
}
