/*
 * Serves detail data in two ways: a shared live stream of DetailEvent values built from a socket
 * flow, and a key-value config map. The map is read from a keyed string cache and, on a miss,
 * loaded from static storage and cached. Callers can collect configFlow and call getConfigMap
 * independently, in any order.
 */
package inv.feature.obbebex.detail.impl.data

import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams

import app.obbebex.data.ObbeBexApi
import app.coroutines.DispatcherProvider
import app.settings.DeviceInfoSource

import cache.timeout.KeyedCache

import inv.feature.obbebex.detail.impl.data.converters.detail.ObbeBexDetailConverter
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailConfigResponse
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailResponse

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

import obbeBex.DetailEvent

import detailrepository.DetailRepository

import java.util.concurrent.CancellationException

class ObbeBexDetailRepositoryImpl(
    private val service: SocketStreams,
    socketEndpoint: SocketEndpoint,
    dataExchangeKey: DataExchangeKey,
    socketOpenConfig: SocketOpenConfig,
    converter: ObbeBexDetailConverter,
    private val settings: DeviceInfoSource,
    stringCache: KeyedCache<String>,
    private val jsonLoader: ObbeBexApi,
    private val dispatchers: DispatcherProvider,
    coroutineScope: GlobalScope
) : DetailRepository {

    private val stringCache: KeyedCache<String> = stringCache

    /**
     * shareIn with WhileSubscribed opens the socket flow for the first subscriber and stops it
     * when the last one leaves; replay = 1 hands the latest event to each new subscriber.
     */
    override val configFlow: SharedFlow<DetailEvent> = ObbeBexDetailFlow(
        source = service.openFlow(
            null,
            Any::class.java,
            ObbeBexDetailResponse::class.java,
            socketEndpoint,
            dataExchangeKey,
            socketOpenConfig,
        ),
        converter = converter
    ).shareIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1
    )

    override suspend fun getConfigMap(): Map<String, String> = withContext(dispatchers.ioDispatcher) {
        // Cached config first, otherwise it is loaded from the static storage and cached
        try {
            (stringCache.get(
                key = CONFIG_KEY,
                rawType = ObbeBexDetailConfigResponse::class.java
            ) ?: jsonLoader.getDetailConfig(
                settings.environment.endpoints.staticFiles.baseUrl + "si_static_config_android_margin_trade_detail.json"
            ).also { stringCache.put(CONFIG_KEY, it, null) }).content
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still cancels this call, instead of being
            // swallowed by the catch below.
            throw e
        } catch (t: Throwable) {
            // Any other failure, whether in the cache read, the load or the put, yields an empty
            // map, so callers never see an exception from it.
            emptyMap()
        }
    }

    private companion object {
        const val CONFIG_KEY = "MARGIN_TRADE_CONFIG_KEY"
    }
}
