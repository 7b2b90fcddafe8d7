/*
 * Logs a successful reconnect together with the socket's open config. Unlike the failure
 * listeners, it neither reports a status nor sends anything to a channel.
 */
package app.socket;

import io.socket.emitter.Emitter;

import inv.socketio.ReadWriteSocketImpl;

import logging.Logger2;

public final class ReconnectListener implements Emitter.Listener {
    public final ReadWriteSocketImpl socket;

    public ReconnectListener(ReadWriteSocketImpl readWriteSocketImpl) {
        this.socket = readWriteSocketImpl;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object[] args) {
        ReadWriteSocketImpl readWriteSocketImpl = this.socket;
        Logger2.root.debug("Reconnect " + readWriteSocketImpl.options);
    }
}
