/*
 * Turns a socket.io connection-error event into a failure for the flow that owns the socket. It
 * logs the event, reports the status string "connect_error" through the socket's status callback,
 * and sends a failure pair into the producer scope's channel.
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

public final class ConnectErrorListener implements Emitter.Listener {
    public final ReadWriteSocketImpl socket;
    public final ProducerScope $scope;

    public ConnectErrorListener(ReadWriteSocketImpl readWriteSocketImpl, ProducerScope producerScope) {
        this.socket = readWriteSocketImpl;
        this.$scope = producerScope;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object[] args) {
        Logger2.root.debug("Connection error");
        ReadWriteSocketImpl readWriteSocketImpl = this.socket;
        readWriteSocketImpl.statusCallback.invoke("connect_error");
        // Joins every argument with ", " and no length limit; for example, args ["xhr poll error",
        // 503] give "xhr poll error, 503".
        String joinToString = ArraysKt.joinToString(args, ", ", "", "", -1, "...", null);
        // The request half of the pair is null because the error belongs to no request. Code -2 is
        // also what DisconnectListener gives a "transport close" reason.
        Pair pair = new Pair(null, new SocketResult.Failure(-2, "Connection error ".concat(joinToString)));
        // trySendBlocking waits on the listener thread while the channel is full. Its result is
        // ignored, so a closed channel drops the failure.
        ChannelsKt.trySendBlocking(this.$scope, pair);
    }
}
