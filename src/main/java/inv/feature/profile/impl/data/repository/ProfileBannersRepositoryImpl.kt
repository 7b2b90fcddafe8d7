/*
 * Supplies profile banners from a storage cache, falling back to a JSON file fetched from the
 * environment's static-files endpoint, then converts the DTO to the domain model. The file path is
 * built once, when the repository is constructed.
 */
package inv.feature.profile.impl.data.repository

import app.coroutines.DispatcherProvider
import app.profile.ProfileInfoSource
import app.profile.tariff.ProfileBanners
import app.settings.DeviceInfoSource
import kotlinx.coroutines.withContext
import profile.ProfileBannersConverter
import profile.api.BannersStorage
import profile.api.ProfileBannersApi

internal class ProfileBannersRepositoryImpl(
    deviceInfoSource: DeviceInfoSource,
    private val rawFileSource: ProfileBannersApi,
    private val dtoConverter: ProfileBannersConverter,
    private val dispatchers: DispatcherProvider,
    private val bannersCache: BannersStorage,
) : ProfileInfoSource {

    /**
     * No separator is added; the endpoint's baseUrl always ends with one.
     */
    private val configPath = "${deviceInfoSource.environment.endpoints.staticFiles.baseUrl}si_static_config_android_profile_banners.json"

    /**
     * The whole lookup runs on the IO dispatcher, including the cache read and write.
     */
    override suspend fun loadProfileInfo(): ProfileBanners = withContext(dispatchers.ioDispatcher) {
        // On a cache miss, the loaded DTO is stored before conversion so later calls skip the
        // download. If the load throws, nothing is cached.
        val dto = bannersCache.getBanners() ?: rawFileSource
            .loadBanners(configPath)
            .also { bannersCache.setBanners(it) }
        dtoConverter.convert(dto)
    }

}
