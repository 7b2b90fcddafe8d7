/*
 * Supplies the instrument list content config, returning a cached copy when one exists. Otherwise
 * it reads a JSON file from the environment's config endpoint, maps its stock type quick filters
 * and caches the result. All of this runs on the IO dispatcher.
 */
package inv.feature.instrument.data.impl.data

import cache.InstrumentListContentConfigCache
import api.InstrumentListConfigApi
import app.settings.DeviceInfoSource
import app.coroutines.DispatcherProvider
import inv.feature.instrument.data.impl.data.entity.InstrumentListContentConfigDto
import kotlinx.coroutines.withContext
import app.instrument.convert.InstrumentListContentConfigMapper
import app.instrument4.InstrumentListContentConfig
import app.instrument.ProfileProvider

internal class InstrumentListContentConfigRepositoryImpl(
    deviceInfoSource: DeviceInfoSource,
    private val localDataSource: InstrumentListConfigApi,
    private val dtoMapper: InstrumentListContentConfigMapper,
    private val cache: InstrumentListContentConfigCache,
    private val dispatcher: DispatcherProvider,
) : ProfileProvider {

    /**
     * Computed once, from the environment at construction time. The file name is appended with no
     * separator, so any trailing slash must come from baseUrl.
     */
    private val configFilePath =
        deviceInfoSource.getEnvironment().mconfigEndpoint.endpoint.baseUrl + "instrument_list_content_config_android.json"

    // Served from the cache when present; otherwise read from the config file and cached.
    override suspend fun load(): InstrumentListContentConfig {
        return withContext(dispatcher.getIoDispatcher()) {
            cache.get() ?: run {
                val dto: InstrumentListContentConfigDto = localDataSource.read(configFilePath)
                // When the file has no stockTypeQuickFilters, the config gets an empty filter list
                // rather than null.
                val quickFilters = dto.stockTypeQuickFilters?.let { dtoMapper.converter.convertAll(it) }
                val config = InstrumentListContentConfig(quickFilters ?: emptyList())
                // Saving before returning lets later loads skip the file read. If read or mapping
                // throws, nothing is cached and the next load tries again.
                cache.save(config)
                config
            }
        }
    }
}
