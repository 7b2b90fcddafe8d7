package inv.feature.instrument.data.impl.data.storage

import account.AccountApi
import app.currency3.UiFeatureHelpers
import app.instrument4.InstrumentDetail
import instrument.InstrumentId
import keyvalue.KeyValueCache
import stream.DetailCache

internal class InstrumentDetailCacheImpl(accountApi: AccountApi) :
  DetailCache {

  private val idCache: KeyValueCache = UiFeatureHelpers.toDisplayModel(accountApi.database(), "INSTRUMENT_DETAIL_ID_CACHE")
    .build()

  private val tickerClassCodeCache: KeyValueCache = UiFeatureHelpers
    .toDisplayModel(accountApi.database(), "INSTRUMENT_DETAIL_TICKER_CLASS_CODE_CACHE")
    .build()

  override suspend fun getById(id: String): InstrumentDetail? {
    return idCache.get(id, InstrumentDetail::class.java)
  }

  /**
   * Writes to both stores so the detail can be read by id or by instrumentId. Each getter reads
   * only its own store.
   */
  override suspend fun put(instrumentDetail: InstrumentDetail) {
    idCache.put(instrumentDetail.id, instrumentDetail, null)
    tickerClassCodeCache.put(
      key = instrumentDetail.instrumentId,
      value = instrumentDetail,
      ttlMs = null
    )
  }

  override suspend fun getByTickerClassCode(instrumentId: InstrumentId): InstrumentDetail? {
    return tickerClassCodeCache.get(instrumentId, InstrumentDetail::class.java)
  }
}
