/*
 * Socket.IO listener that pushes each incoming JSON payload into a producer channel as Success
 * 200. The payload is paired with the request matched from it when request ids are enabled. Any
 * handling error sends a Failure with code -1 and closes the channel.
 */
package app.socket

import inv.socketio.ReadWriteSocketImpl
import inv.socketio.SocketResult
import io.socket.emitter.Emitter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import logging.Logger2
import org.json.JSONObject
import kotlin.Pair
import logging.Logger

internal class SocketDataListener(
    private val socket: ReadWriteSocketImpl<*, *>,
    private val producer: ProducerScope<Pair<Any?, SocketResult<JSONObject>>>,
) : Emitter.Listener {
    override fun call(vararg os: Any?) {
        try {
            // An event name followed by more arguments means the payload is the second argument;
            // an empty or non-JSON argument throws and lands in the catch.
            val data = if (os[0] is String && os.size > 1) os[1] as JSONObject
            else os[0] as JSONObject
            Logger2.root.verbose("Socket data = $data")
            // Without request ids nothing is matched, but the raw JSON is still sent as Success
            // 200.
            val parsedData = if (!socket.options.enableRequestId) null
            else socket.requestTransformer.match(data)
            producer.trySendBlocking(parsedData to SocketResult.Success(200, data))
        } catch (e: Exception) {
            Logger2.root.apply {
                setTag("ReadWriteSocketImpl")
                errorThrowable(e)
            }
            // Вызываем завершение потока.
            if (!producer.isClosedForSend) {
                producer.trySendBlocking(null to SocketResult.Failure(-1, e.localizedMessage ?: ""))
            }
            // The Failure above is sent before closing, so collectors receive it before the flow
            // ends.
            producer.close()
        }
    }
}
