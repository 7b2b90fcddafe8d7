package inv.feature.instrument.data.impl.data.storage

import account.AccountApi
import app.currency3.UiHelpers
import app.instrument4.InstrumentName
import keyvalue.KeyValueCache
import stream.NameCache

internal class InstrumentNameCacheImpl(
  accountApi: AccountApi) : NameCache {

  private val nameCache: KeyValueCache = UiHelpers
    .toDisplayModel(accountApi.database(), "INSTRUMENT_NAME_CACHE")
    .build()

  /**
   * The whole list sits under one key. If that list is missing or empty, fetch runs, and its
   * result is stored even when empty, so the next call fetches again.
   */
  override suspend fun getOrPut(fetch: suspend () -> List<InstrumentName>): List<InstrumentName> {
    val names = nameCache.get(INSTRUMENT_NAME_KEY, List::class.java) as List<InstrumentName>?

    if (names.isNullOrEmpty()) {
      val instrReserves = fetch()
      nameCache.put(INSTRUMENT_NAME_KEY, instrReserves, null)
      return instrReserves
    }
    return names
  }

  companion object {
    private const val INSTRUMENT_NAME_KEY = "INSTRUMENT_NAME_KEY"
  }
}
