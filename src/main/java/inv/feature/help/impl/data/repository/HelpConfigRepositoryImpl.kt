/*
 * Supplies help-screen data to callers of HelpConfigRepository. The help config is fetched once
 * from a static file and cached in memory, with a mutex guarding the cache. The notification
 * banner is fetched on the IO dispatcher on every call, after a connectivity check. The version
 * and link properties re-read remote policy or feature flags on each access and never touch the
 * network.
 */
package inv.feature.help.impl.data.repository

import android.accounts.NetworkErrorException
import app.config.DomainName
import app.config.availability.AvailabilityProvider
import app.coroutines.DispatcherProvider
import app.help.HelpConfigData
import app.help.HelpNotificationItem
import app.help.convert.HelpConfigConverter
import app.help.convert.HelpNotificationConverter
import app.settings.DeviceInfoSource
import help.api.HelpConfigService
import help.api.HelpNotificationService
import help.flags.HelpFeatureFlags
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import playback.api.HelpConfigRepository

class HelpConfigRepositoryImpl(
    deviceInfo: DeviceInfoSource,
    private val configService: HelpConfigService,
    private val configMapper: HelpConfigConverter,
    private val remoteConfig: AvailabilityProvider,
    private val optionsStore: HelpFeatureFlags,
    private val connectionInteractor: ConnectionInteractor,
    private val dispatchers: DispatcherProvider,
    private val notificationApi: HelpNotificationService,
    private val notificationMapper: HelpNotificationConverter,
) : HelpConfigRepository {

    //название файла конфигурации зависит от окружения
    private val configFileName = "${deviceInfo.getEnvironment().endpoints.staticFiles.baseUrl}si_static_config_android_help_someslides.json"

    /**
     * Serializes getHelpConfigData so that concurrent first calls make only one fetch; without it,
     * two callers could both see a null cache.
     */
    private val mutex = Mutex()
    private var cachedConfig: HelpConfigData? = null

    override suspend fun getHelpConfigData(): HelpConfigData = mutex.withLock {
        // A cache hit returns early from the lock block. A failed fetch or conversion leaves
        // cachedConfig null, so the next call retries.
        cachedConfig?.let { return@withLock it }
        val dto = configService.fetchConfig(configFileName)
        (configMapper.convert(dto) as HelpConfigData).also { cachedConfig = it }
    }

    /**
     * The banner is never cached, so each call goes to the network.
     */
    override suspend fun getNotificationBanner(): HelpNotificationItem = withContext(dispatchers.getIoDispatcher()) {
        // Any status other than AVAILABLE fails fast, before request parameters are built.
        if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
            throw NetworkErrorException()
        }
        val requestUid = ApolloParam.rqUid()
        val timestamp = ApolloParam.rsTm()
        val response = notificationApi.fetchBanner(
            requestUid,
            timestamp,
        )
        // The body is converted only when success is true; otherwise the call throws
        // IllegalAccessException.
        when (response.success) {
            true -> notificationMapper.convert(response.body) as HelpNotificationItem
            false -> throw IllegalAccessException("Invalid response")
        }
    }

    /**
     * Null when the policy has no TECHNICAL domain or that domain lacks the
     * contentBrokerAppVersion value.
     */
    override val appVersion: String?
        get() = remoteConfig.getPolicy().domainsMap[DomainName.TECHNICAL]?.getConfigValue("contentBrokerAppVersion")

    /**
     * Link options absent from the flags fall back to an empty string.
     */
    override val userAcceptLink: String
        get() = optionsStore.getOption("linkToUserAccept") ?: ""

    /**
     * Unlike the other links, a missing beta chat link falls back to a fixed invite URL rather
     * than an empty string.
     */
    override val telegramLink: String
        get() = optionsStore.getBetaLinkChat() ?: "https://t.me/+INVITE_CODE"

    override val infoLink: String
        get() = optionsStore.getOption("linkToInfo") ?: ""

    override val politicalLink: String
        get() = optionsStore.getOption("linkToPolitical") ?: ""

    override val docLink: String
        get() = optionsStore.getOption("linkToDoc") ?: ""

    override val mapHelpSiteLink: String
        get() = optionsStore.getOption("helpSiteForMap") ?: ""
}
