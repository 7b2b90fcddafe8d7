/*
 * Turns a socket.io disconnect event into a coded failure for the flow that owns the socket. It
 * logs the config and arguments, reports "disconnect", reads the first argument as the reason
 * string, maps known reasons to negative codes, and sends a failure pair with no request into the
 * channel.
 */
package app.socket;

import io.socket.emitter.Emitter;

import inv.socketio.ReadWriteSocketImpl;

import inv.socketio.SocketResult;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

import logging.Logger2;
import logging.Logger2.Broadcaster;

public final class DisconnectListener implements Emitter.Listener {
    public final ReadWriteSocketImpl socket;
    public final ProducerScope $scope;

    public DisconnectListener(ReadWriteSocketImpl readWriteSocketImpl, ProducerScope producerScope) {
        this.socket = readWriteSocketImpl;
        this.$scope = producerScope;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object[] args) {
        ReadWriteSocketImpl readWriteSocketImpl = this.socket;
        Broadcaster broadcaster = Logger2.root;
        SocketOpenConfig socketOpenConfig = readWriteSocketImpl.options;
        String joinToString = ArraysKt.joinToString(args, ", ", "", "", -1, "...", null);
        broadcaster.debug("Disconnected " + socketOpenConfig + " with args = " + joinToString);
        readWriteSocketImpl.statusCallback.invoke("disconnect");
        // An empty argument array is treated like a missing reason. A non-String first argument is
        // treated the same way, so both keep the fallback code -1.
        Object[] nonEmptyArgs = args.length != 0 ? args : null;
        int errorCode = -1;
        Object firstArg = nonEmptyArgs != null ? nonEmptyArgs[0] : null;
        String reason = firstArg instanceof String ? (String) firstArg : null;
        // Map the socket.io disconnect reason to an error code
        if (reason != null) {
            // For example, args ["ping timeout"] give code -5 and the message "Error ping
            // timeout". Args ["server shutdown"] fall to the default and give -1. The codes
            // overlap with other listeners: -2 matches a connect error and -3 matches
            // ErrorListener.
            switch (reason) {
                case "ping timeout":
                    errorCode = -5;
                    break;
                case "io client disconnect":
                    errorCode = -8;
                    break;
                case "io server disconnect":
                    errorCode = -7;
                    break;
                case "transport close":
                    errorCode = -2;
                    break;
                case "transport error":
                    errorCode = -3;
                    break;
                default:
                    errorCode = -1;
                    break;
            }
        }
        // The message joins every argument, not only the reason, so extra arguments still reach
        // the collector.
        Pair pair = new Pair(null, new SocketResult.Failure(errorCode, "Error ".concat(ArraysKt.joinToString(args, ", ", "", "", -1, "...", null))));
        ChannelsKt.trySendBlocking(this.$scope, pair);
    }
}
