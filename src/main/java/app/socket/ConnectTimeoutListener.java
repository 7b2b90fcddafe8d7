/*
 * Turns a socket.io connection-timeout event into a failure for the flow that owns the socket. It
 * logs the event arguments, reports "connect_timeout" through the status callback, and sends a
 * failure pair with no request into the producer scope's channel.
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

public final class ConnectTimeoutListener implements Emitter.Listener {
    public final ReadWriteSocketImpl socket;
    public final ProducerScope $scope;

    public ConnectTimeoutListener(ReadWriteSocketImpl readWriteSocketImpl, ProducerScope producerScope) {
        this.socket = readWriteSocketImpl;
        this.$scope = producerScope;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object[] args) {
        // The arguments are joined here for the log and again for the failure message, with the
        // same separator and no limit.
        Logger2.root.debug("Connection timeout. args = " + ArraysKt.joinToString(args, ", ", "", "", -1, "...", null));
        ReadWriteSocketImpl readWriteSocketImpl = this.socket;
        readWriteSocketImpl.statusCallback.invoke("connect_timeout");
        String joinToString = ArraysKt.joinToString(args, ", ", "", "", -1, "...", null);
        // Code -4 is shared with ReconnectFailedListener. Only the message prefix, "Error " here
        // and "Reconnect failed " there, tells the two apart.
        Pair pair = new Pair(null, new SocketResult.Failure(-4, "Error ".concat(joinToString)));
        ChannelsKt.trySendBlocking(this.$scope, pair);
    }
}
