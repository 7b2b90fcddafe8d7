/*
 * Turns a socket.io reconnect-failed event, raised once the manager's reconnection attempts run
 * out, into a failure with code -4. It logs the config, reports "reconnect_failed", and sends a
 * failure pair with no request into the channel.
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

public final class ReconnectFailedListener implements Emitter.Listener {
    public final ReadWriteSocketImpl socket;
    public final ProducerScope $scope;

    public ReconnectFailedListener(ReadWriteSocketImpl readWriteSocketImpl, ProducerScope producerScope) {
        this.socket = readWriteSocketImpl;
        this.$scope = producerScope;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object[] args) {
        ReadWriteSocketImpl readWriteSocketImpl = this.socket;
        Logger2.root.debug("Reconnect failed " + readWriteSocketImpl.options);
        readWriteSocketImpl.statusCallback.invoke("reconnect_failed");
        String str = ArraysKt.joinToString(args, ", ", "", "", -1, "...", null);
        // The "Reconnect failed " prefix is what tells this failure apart from a connect timeout,
        // which also uses code -4.
        Pair pair = new Pair(null, new SocketResult.Failure(-4, "Reconnect failed ".concat(str)));
        ChannelsKt.trySendBlocking(this.$scope, pair);
    }
}
