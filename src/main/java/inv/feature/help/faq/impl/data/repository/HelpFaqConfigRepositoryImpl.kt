/*
 * Supplies the FAQ help config, keeping a local copy and downloading the remote JSON again only
 * when the server's Last-Modified header differs from the stored value. Offline, it falls back to
 * the local copy or throws ConnectionUnavailableException. It also saves and reads recent query
 * ids through the local store. Config loading runs on the IO dispatcher.
 */
package inv.feature.help.faq.impl.data.repository

import app.coroutines.DispatcherProvider
import app.settings.DeviceInfoSource
import inv.feature.help.faq.impl.domain.HelpFaqConfigRepository
import faqlocal.HelpFaqConfigLocalStore
import caldaria.HelpFaqConfigMapper
import help.faq2.HelpFaqData
import faqremote.HelpFaqConfigRemoteSource
import inv.feature.help.faq.impl.data.model.HelpFaqConfigDto
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.withContext
import faqdomain.FaqRepository

class HelpFaqConfigRepositoryImpl(
    deviceInfoSource: DeviceInfoSource,
    private val remoteDataSource: HelpFaqConfigRemoteSource,
    private val mapper: HelpFaqConfigMapper,
    private val localDataSource: HelpFaqConfigLocalStore,
    private val connectionInteractor: ConnectionInteractor,
    private val dispatcherProvider: DispatcherProvider
): HelpFaqConfigRepository {
  /**
   * Built once at construction. The file name is appended with no separator, so the base URL must
   * supply any trailing slash.
   */
  private val configFileName = "${deviceInfoSource.getEnvironment().endpoints.staticFiles.baseUrl}si_static_config_android_faq.json"

  override suspend fun getHelpFaqData(): HelpFaqData =
    withContext(dispatcherProvider.getIoDispatcher()) {
      when(connectionInteractor.status) {
        ConnectionInteractor.InternetStatus.AVAILABLE -> {
          val cachedLastModified = localDataSource.getLastModified()
          // Only the headers of this response are read; the config body is fetched by a separate
          // request in getServiceFaqConfigDto.
          val response = remoteDataSource.getConfigResponse(configFileName)
          // A missing header becomes an empty string rather than null.
          val lastModified = response.raw().headers.get("Last-Modified").orEmpty()
          // Download the config again when the server copy differs from the cached one
          if (cachedLastModified != lastModified) {
            val newConfig = getServiceFaqConfigDto(lastModified)
            mapper.toFaqConfig(newConfig)
          } else {
            // Even when the timestamps match, a missing local copy still forces a download.
            val faq = localDataSource.getConfig() ?: getServiceFaqConfigDto(lastModified)
            mapper.toFaqConfig(faq)
          }
        }
        else -> {
          // Any status other than AVAILABLE is treated as offline.
          val faq = localDataSource.getConfig() ?: throw ConnectionUnavailableException()
          mapper.toFaqConfig(faq)
        }
      }
    }

  override suspend fun saveRecentQueries(faqList: List<String>) {
    localDataSource.saveFaqIds(faqList)
  }

  override suspend fun getRecentQueries(): List<String> =
    localDataSource.getFaqIds()

  /**
   * Downloads the config, then stores it with its timestamp for later comparisons; if the download
   * throws, neither stored value changes.
   */
  private suspend fun getServiceFaqConfigDto(lastModifiedDate: String): HelpFaqConfigDto {
    val remoteFaq = remoteDataSource.getConfig(configFileName)
    localDataSource.saveConfig(remoteFaq)
    localDataSource.saveLastModified(lastModifiedDate)
    return remoteFaq
  }
}
