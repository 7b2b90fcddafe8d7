/*
 * Logs a connecting event along with the socket's open config and reports "connecting" through the
 * status callback. It sends nothing to any channel, so collectors see no result.
 */
package app.socket;

import io.socket.emitter.Emitter;

import inv.socketio.ReadWriteSocketImpl;

import logging.Logger2;

public final class ConnectingListener implements Emitter.Listener {
    public final ReadWriteSocketImpl socket;

    public ConnectingListener(ReadWriteSocketImpl readWriteSocketImpl) {
        this.socket = readWriteSocketImpl;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object[] args) {
        ReadWriteSocketImpl readWriteSocketImpl = this.socket;
        // The options print through SocketOpenConfig.toString, which lists all three flags.
        Logger2.root.debug("Connecting " + readWriteSocketImpl.options);
        readWriteSocketImpl.statusCallback.invoke("connecting");
    }
}
