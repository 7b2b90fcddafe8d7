/*
 * Turns a generic socket.io error event into a failure with code -3. It logs the arguments,
 * reports "error" through the status callback, and sends a failure pair with no request into the
 * producer scope's channel.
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

public final class ErrorListener implements Emitter.Listener {
    public final ReadWriteSocketImpl socket;
    public final ProducerScope $scope;

    public ErrorListener(ReadWriteSocketImpl readWriteSocketImpl, ProducerScope producerScope) {
        this.socket = readWriteSocketImpl;
        this.$scope = producerScope;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object[] args) {
        Logger2.root.debug("Error " + ArraysKt.joinToString(args, ", ", "", "", -1, "...", null));
        ReadWriteSocketImpl readWriteSocketImpl = this.socket;
        readWriteSocketImpl.statusCallback.invoke("error");
        String joinToString = ArraysKt.joinToString(args, ", ", "", "", -1, "...", null);
        // Code -3 is the same code DisconnectListener uses for "transport error", so collectors
        // cannot tell the two apart by code.
        Pair pair = new Pair(null, new SocketResult.Failure(-3, "Error ".concat(joinToString)));
        ChannelsKt.trySendBlocking(this.$scope, pair);
    }
}
