/*
 * Holds the fund list in a timed cache through a delegated property and calls the supplied fetch
 * only when no non-empty list is held.
 */
package inv.feature.instrument.data.impl.data.storage

import app.cache.TimedCache
import inv.feature.instrument.data.impl.data.entity.SberBpifDto
import stream.DictionaryCache
import stream.TimedCacheProperty

internal class DictionaryCacheImpl(cache: TimedCache<Any>) : DictionaryCache {

  private var sberBpifs by TimedCacheProperty<List<SberBpifDto>?>(cache)

  override suspend fun getOrPutSberFunds(fetch: suspend () -> List<SberBpifDto>): List<SberBpifDto> {
    // An empty list counts as absent, so an empty fetch result is fetched again on the next call.
    if (sberBpifs.isNullOrEmpty()) {
      val funds = fetch()
      sberBpifs = funds
      return funds
    }
    return sberBpifs.orEmpty()
  }
}
