/*
 * Bridges a socket.io connection to Kotlin flows. Requests from the constructor or write are
 * queued in a replaying shared flow. Each collection of read opens its own socket, sends all
 * queued and later requests once connected, and turns incoming events into emitted pairs.
 * readParsed adds the message-received callback and parses successful payloads, passing failures
 * through unchanged. When a collection ends, its socket is closed and the replay cache is cleared,
 * so requests queued before then are not resent to the next collection.
 */
package inv.socketio

import io.socket.emitter.Emitter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import messaging.MessageCallbacks
import org.json.JSONObject
import app.rpc.CodedResponseParser
import app.rpc.JsonCodec
import app.rpc.RawResponseParser
import app.rpc.RequestCorrelator
import app.rpc.ResponseParser
import app.rpc.SocketData
import app.socket.ConnectErrorListener
import app.socket.ConnectTimeoutListener
import app.socket.ConnectingListener
import app.socket.DataExchangeKey
import app.socket.DisconnectListener
import app.socket.ErrorListener
import app.socket.ReadWriteSocket
import app.socket.ReconnectFailedListener
import app.socket.ReconnectListener
import app.socket.SocketDataListener
import app.socket.SocketEndpoint
import app.socket.SocketFactory
import app.socket.SocketOpenConfig
import logging.Logger

internal class ReadWriteSocketImpl<RequestT: Any, ResponseT>(
    request: RequestT?,
    requestClass: Class<RequestT>,
    responseClass: Class<ResponseT>,
    private val eventNames: DataExchangeKey,
    private val endpoint: SocketEndpoint,
    @JvmField val options: SocketOpenConfig,
    private val socketFactory: SocketFactory,
    private val serializer: JsonCodec,
    private val messageCallbacks: MessageCallbacks,
    @JvmField val statusCallback: (String) -> Unit,
    val requestTransformer: RequestCorrelator<RequestT>
): ReadWriteSocket<RequestT, ResponseT> {
    /**
     * The unbounded replay keeps every written request, so each new sender resends them all until
     * awaitClose resets the cache.
     */
    private val requests = MutableSharedFlow<RequestT>(Int.MAX_VALUE)
    /**
     * Chosen once from the options: wrapped responses use the coded parser and plain ones use the
     * raw parser.
     */
    val responseParser: ResponseParser<ResponseT> = if (options.isResponseWrapped) {
        CodedResponseParser(responseClass, serializer)
    } else {
        RawResponseParser(responseClass, serializer)
    }

    init {
        // An initial request is queued before any socket exists, so the first sender replays it
        // after connecting.
        request?.let { requests.tryEmit(it) }
    }
    /**
     * The received callback fires for every raw item before mapping. Failures keep their result,
     * while successes have their JSON replaced by the parsed response.
     */
    override fun readParsed(): Flow<SocketData<RequestT, ResponseT>> = read().onEach {
        messageCallbacks.onMessageReceived()
    }.map { (request, response) ->
        when (response) {
            is SocketResult.Failure -> SocketData(request, response)
            is SocketResult.Success -> SocketData(request, responseParser.parse(response.data))
        }
    }

    override fun write(request: RequestT) {
        // Does not suspend. The request waits in the replay buffer until a connected sender
        // collects it, and it is replayed to later senders too.
        requests.tryEmit(request)
    }

    override fun read(): Flow<Pair<RequestT, SocketResult<JSONObject>>> {
        return callbackFlow {
            // Every collection of this flow gets its own socket instance
            val socket = socketFactory.createSocket(endpoint, options)

            // Holds the current sender so that a later connect can cancel it before starting a new
            // one.
            var sendJob: Job? = null
            socket.on("connecting", ConnectingListener(this@ReadWriteSocketImpl))
            socket.on("connect", Emitter.Listener { _ ->
                Logger2.root.debug("Connected $options")
                statusCallback("connect")
                // Sending starts only after "connect", so emit never runs on a socket that is not
                // yet open. A reconnect replaces the sender, whose replay resends the requests to
                // the new connection, so no request goes out twice from two senders.
                sendJob?.cancel()
                // Launched in the producer scope, so the sender ends when this flow's collection
                // ends.
                sendJob = launch {
                    requests.collect { request ->
                        var jsonRequest = serializer.serialize(request)
                        // Request-id tagging works on the already serialized JSON and runs only
                        // when the option is enabled.
                        if (options.enableRequestId) {
                            jsonRequest = requestTransformer.tag(request, jsonRequest)
                        }
                        Logger2.root.debug("Send message = $jsonRequest")
                        socket.emit(eventNames.requestKey, jsonRequest)
                        messageCallbacks.onMessageSent()
                    }
                }
            })
            socket.on("reconnect", ReconnectListener(this@ReadWriteSocketImpl))
            // Disconnect and the error listeners also receive the producer scope, unlike the
            // connecting and reconnect listeners.
            socket.on("disconnect", DisconnectListener(this@ReadWriteSocketImpl, this))
            socket.on("connect_error", ConnectErrorListener(this@ReadWriteSocketImpl, this))
            socket.on("connect_timeout", ConnectTimeoutListener(this@ReadWriteSocketImpl, this))
            socket.on("error", ErrorListener(this@ReadWriteSocketImpl, this))
            socket.on("reconnect_failed", ReconnectFailedListener(this@ReadWriteSocketImpl, this))
            // The cast widens the request type so the shared data listener can send its pairs into
            // this channel.
            socket.on(eventNames.responseKey, @Suppress("UNCHECKED_CAST") SocketDataListener(this@ReadWriteSocketImpl, this as ProducerScope<Pair<Any?, SocketResult<JSONObject>>>))
            // Connect is called only after every listener is registered.
            socket.connect()
            // Suspends until the channel closes or the collector cancels. It then closes this
            // collection's socket and clears the queued requests.
            awaitClose {
                Logger2.root.debug("awaitClose section has been called")
                socket.close()
                requests.resetReplayCache()
            }

        }
    }
}
