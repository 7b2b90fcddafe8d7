/*
 * Keeps the instrument name list in one timed cache under a fixed key. It calls fetch to fill the
 * cache when the list is null or empty and otherwise returns the cached list.
 */
package inv.feature.instrument.data.impl.data.storage

import account.AccountApi
import app.instrument4.InstrumentName
import app.cache.TimedCache
import cache.InstrumentNameCache

internal class InstrumentNameCacheImpl(
  accountApi: AccountApi) : InstrumentNameCache {

  private val nameCache: TimedCache<Any> = accountApi.getFirst()
    .forKey("INSTRUMENT_NAME_CACHE")
    .build()

  override suspend fun getOrPut(fetch: suspend () -> List<InstrumentName>): List<InstrumentName> {
    val names = nameCache.getValue(List::class.java, INSTRUMENT_NAME_KEY) as List<InstrumentName>?

    if (names.isNullOrEmpty()) {
      val instrReserves = fetch()
      // The fetched list is stored even when it is empty, yet an empty list triggers another fetch
      // on the next call.
      nameCache.put(INSTRUMENT_NAME_KEY, instrReserves)
      return instrReserves
    }
    return names
  }

  companion object {
    private const val INSTRUMENT_NAME_KEY = "INSTRUMENT_NAME_KEY"
  }
}
