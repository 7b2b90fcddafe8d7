/*
 * Opens socket flows for the market screen's live sections. Each public method passes its ticker
 * as the socket namespace, together with a request body and a response class, to the private open.
 * open builds the endpoint from the current environment's socket host and the fixed market path,
 * then subscribes with the "subscribe"/"data" exchange keys.
 */
package marketsource

import app.settings.DeviceInfoSource
import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencySecurities
import inv.feature.market.main.composite.domain.model.dynamic.MoodDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.Securities
import inv.feature.market.main.composite.domain.model.dynamic.TendencyDynamicData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import market.dynamic.MarketDynamicDataSource

/**
 * The market screen's live data over the socket: each call subscribes to the namespace that the
 * section names (ticker) on the market dynamic service and streams its replies.
 */
class MarketDynamicDataSourceImpl(
    private val client: SocketStreams,
    private val configProvider: DeviceInfoSource,
) : MarketDynamicDataSource {

    /**
     * Tendency and mood subscribe with an empty Securities list; only the ticker's namespace
     * selects the data.
     */
    override fun getTendency(ticker: String): Flow<SocketResult<TendencyDynamicData>> =
        open(ticker, Securities(emptyList()), TendencyDynamicData::class.java)

    override fun getMood(ticker: String): Flow<SocketResult<MoodDynamicData>> =
        open(ticker, Securities(emptyList()), MoodDynamicData::class.java)

    /**
     * The caller's securities are sent unchanged as the subscription request.
     */
    override fun getIndexFutures(
        ticker: String,
        securities: Securities,
    ): Flow<SocketResult<IndexFuturesCurrencySecurities>> =
        open(ticker, securities, IndexFuturesCurrencySecurities::class.java)

    /**
     * The host is read from the environment on every call, so each flow targets the environment
     * current when it was opened; the request is always serialized as Securities, whatever T is.
     */
    private fun <T> open(namespace: String, request: Securities, responseClass: Class<T>): Flow<SocketResult<T>> =
        client.openFlow(
            request,
            Securities::class.java,
            responseClass,
            SocketEndpoint(
                configProvider.getEnvironment().hosts.socketHost,
                MARKET_PATH,
                namespace = namespace,
            ),
            DataExchangeKey("subscribe", "data"),
            SocketOpenConfig(false, 3),
        )

    private companion object {
        // All three sections share this path and differ only by namespace.
        const val MARKET_PATH = "/market-dynamic-api/v1/screen/market/"
    }
}
