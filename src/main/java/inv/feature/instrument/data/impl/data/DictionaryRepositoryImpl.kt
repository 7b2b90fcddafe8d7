package inv.feature.instrument.data.impl.data

import app.analytics11.ItemLister
import app.instrument.convert.SberBpifMapper
import app.instrument4.SberFund
import api.DictionaryApi
import app.settings.DeviceInfoSource
import cache.DictionaryCache

/**
 * Loads the funds from the configured path and converts them to [SberFund].
 */
internal class DictionaryRepositoryImpl(
    private val configProvider: DeviceInfoSource,
    private val fundsSource: DictionaryApi,
    private val converter: SberBpifMapper,
    private val dictionaryCache: DictionaryCache,
) : ItemLister {

    override suspend fun listItems(): List<SberFund> {
        // The path is read on every call, so an environment change applies to the next load.
        val fundsUrl = configProvider.environment.mconfigEndpoint.endpoint.baseUrl + "sber_bpif_android.json"
        // Only the fetch goes through the cache; conversion runs in the caller's context.
        val bpifs = dictionaryCache.getOrPutSberFunds { fundsSource.fetchFunds(fundsUrl) }
        return converter.convertAll(bpifs)
    }
}
