/*
 * Creates read/write sockets from one factory, codec and callback set, and exposes their parsed
 * messages as flows of SocketResult. When shared is true, openFlow keeps one shareIn flow per
 * SocketFlowCacheKey in sharedFlows and locks on that map for every read and write. Otherwise each
 * call builds a new socket. Every socket reports status strings into the single messages flow that
 * getEvents returns.
 */
package inv.socketio

import messaging.MessageCallbacks
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.shareIn
import app.rpc.CorrelationMap
import app.rpc.MoshiJsonCodec
import app.rpc.RequestCorrelator
import app.rpc.SocketData
import app.socket.DataExchangeKey
import app.socket.DefaultSocketFactory
import app.socket.SocketEndpoint
import app.socket.SocketFlowCacheKey
import app.socket.SocketOpenConfig
import app.socket.SocketStreams

/**
 * scope runs the shared upstreams, and shared chooses between cached flows and a new socket per
 * call.
 */
internal class SocketOpenerImpl(
    private val config: DefaultSocketFactory,
    private val serializer: MoshiJsonCodec,
    private val messageCallbacks: MessageCallbacks,
    private val scope: GlobalScope,
    private val shared: Boolean,
) : SocketStreams {
    /**
     * An entry is added the first time a key is opened and removed when its upstream completes, so
     * the next open for that key builds a new socket.
     */
    internal val sharedFlows: MutableMap<SocketFlowCacheKey, Flow<*>> = mutableMapOf()

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails. A newer status replaces an unread
     * one, and with no collectors the status is simply lost because nothing is replayed.
     */
    private val messages = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getEvents(): MutableSharedFlow<String> = messages

    override fun <T, V : Any> openFlow(
        request: V?,
        requestClass: Class<V>,
        responseClass: Class<T>,
        socketEndpoint: SocketEndpoint,
        dataExchangeKey: DataExchangeKey,
        openConfig: SocketOpenConfig,
    ): Flow<SocketResult<T>> {
        // For example, two callers whose keys compare equal get the same flow backed by one
        // socket, and the second caller gets the latest result at once through replay = 1.
        return if (shared) {
            @Suppress("UNCHECKED_CAST")
            val key = SocketFlowCacheKey(request, socketEndpoint, dataExchangeKey)

            // One shared upstream per key, replaying the latest result
            val flow = synchronized(sharedFlows) { if (sharedFlows[key] == null)
                // onCompletion runs when the upstream ends or is cancelled after the last
                // subscriber leaves under WhileSubscribed. Removing the key at that point makes
                // the next openFlow start a new socket.
                openSocketInternal(
                    request,
                    requestClass,
                    responseClass,
                    socketEndpoint,
                    dataExchangeKey,
                    openConfig,
                ).onCompletion { synchronized(sharedFlows) { sharedFlows.remove(key) } }
                    .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
                    .also { sharedFlows[key] = it }
            else
                sharedFlows[key] as Flow<SocketResult<T>>
            }

            flow
        } else {
            openSocketInternal(
                request,
                requestClass,
                responseClass,
                socketEndpoint,
                dataExchangeKey,
                openConfig,
            )
        }
    }

    /**
     * Unlike openFlow, this sends no initial request, uses the caller's correlator and never
     * caches the socket.
     */
    override fun <T : Any, V : Any> createReadWriteSocket(
        requestClass: Class<V>,
        responseClass: Class<T>,
        socketEndpoint: SocketEndpoint,
        dataExchangeKey: DataExchangeKey,
        openConfig: SocketOpenConfig,
        correlator: RequestCorrelator<V>,
    ): ReadWriteSocketImpl<V, T> = ReadWriteSocketImpl(
        socketFactory = config,
        serializer = serializer,
        messageCallbacks = messageCallbacks,
        requestClass = requestClass,
        responseClass = responseClass,
        eventNames = dataExchangeKey,
        endpoint = socketEndpoint,
        options = openConfig,
        request = null,
        statusCallback = { messages.tryEmit(it) },
        requestTransformer = correlator,
    )

    /**
     * Each call builds one socket with its own new CorrelationMap and turns every parsed message
     * into its SocketResult.
     */
    private fun <T, V : Any> openSocketInternal(
        request: V?,
        requestClass: Class<V>,
        responseClass: Class<T>,
        socketEndpoint: SocketEndpoint,
        dataExchangeKey: DataExchangeKey,
        openConfig: SocketOpenConfig,
    ): Flow<SocketResult<T>> {
        val socket = ReadWriteSocketImpl(
            socketFactory = config,
            serializer = serializer,
            messageCallbacks = messageCallbacks,
            request = request,
            requestClass = requestClass,
            responseClass = responseClass,
            eventNames = dataExchangeKey,
            endpoint = socketEndpoint,
            options = openConfig,
            statusCallback = { messages.tryEmit(it) },
            requestTransformer = CorrelationMap(),
        )

        return socket.readParsed().map { it.toSocketResult() }
    }
}

/** The result that a parsed socket message carries: a failure as it came, or the parsed data. */
@Suppress("UNCHECKED_CAST")
internal fun <T> SocketData<*, T>.toSocketResult(): SocketResult<T> = response as SocketResult<T>
