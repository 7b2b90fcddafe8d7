package inv.feature.instrument.data.impl.data

import app.instrument.SummaryProvider
import app.coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import converter.ContentConfigMapper
import app.instrument4.InstrumentContentConfig
import api.ContentConfigApi
import app.settings.DeviceInfoSource
import cache.ContentConfigCache
import app.util.TextUtils2

/**
 * Loads instrument notice content from instrument_content_config_android.json and maps it
 * to domain [InstrumentContentConfig]. A cached config is returned without loading; a freshly
 * loaded one is written to the cache.
 */
internal class InstrumentContentConfigRepositoryImpl(
    deviceInfo: DeviceInfoSource,
    private val api: ContentConfigApi,
    private val mapper: ContentConfigMapper,
    private val cache: ContentConfigCache,
    private val dispatchers: DispatcherProvider,
) : SummaryProvider {

    /**
     * Fixed at construction, so a later environment change does not alter the file name.
     */
    private val fileName = TextUtils2.concat(
        deviceInfo.environment.mconfigEndpoint.endpoint.baseUrl,
        "instrument_content_config_android.json",
    )

    override suspend fun load(): InstrumentContentConfig =
        withContext(dispatchers.getIoDispatcher()) {
            // A cache hit returns before any network call, so this method never refreshes a cached
            // config.
            cache.read()?.let { return@withContext it }

            val configDto = api.fetchConfig(fileName)

            val config = InstrumentContentConfig(
                mapper.converter.convert(configDto.notices),
            )

            // This is reached only after fetching and mapping succeed; a failure throws before
            // anything is cached.
            cache.write(config)
            config
        }
}
