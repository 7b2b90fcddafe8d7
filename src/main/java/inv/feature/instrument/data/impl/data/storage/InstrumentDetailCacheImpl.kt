/*
 * Stores instrument details in two timed caches taken from accountApi.getFirst(). One is keyed by
 * the detail's id and the other by its InstrumentId, so a detail can be looked up either way. put
 * writes to both caches, while each getter reads only its own cache and casts the result to a
 * nullable InstrumentDetail.
 */
package inv.feature.instrument.data.impl.data.storage

import account.AccountApi
import app.instrument4.InstrumentDetail
import instrument.InstrumentId
import app.cache.TimedCache
import cache.InstrumentDetailCache

internal class InstrumentDetailCacheImpl(accountApi: AccountApi) :
  InstrumentDetailCache {

  private val idCache: TimedCache<Any> = accountApi.getFirst().forKey("INSTRUMENT_DETAIL_ID_CACHE")
    .build()

  private val tickerClassCodeCache: TimedCache<Any> = accountApi.getFirst()
    .forKey("INSTRUMENT_DETAIL_TICKER_CLASS_CODE_CACHE")
    .build()

  override suspend fun getById(id: String): InstrumentDetail? {
    return idCache.getValue(InstrumentDetail::class.java, id) as InstrumentDetail?
  }

  override suspend fun put(instrumentDetail: InstrumentDetail) {
    // Both writes are needed, because a detail stored in only one cache is missed by the other
    // getter.
    idCache.put(instrumentDetail.id, instrumentDetail)
    tickerClassCodeCache.put(
      instrumentDetail.instrumentId,
      instrumentDetail
    )
  }

  override suspend fun getByTickerClassCode(instrumentId: InstrumentId): InstrumentDetail? {
    return tickerClassCodeCache.getValue(InstrumentDetail::class.java, instrumentId) as InstrumentDetail?
  }
}
