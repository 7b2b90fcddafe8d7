package app.socket;

import event.bus.EventBus;

import inv.socketio.ReadWriteSocketImpl;

import logging.Logger2;

public final class ConnectingListener implements EventBus.Listener {
    public final ReadWriteSocketImpl socket;

    public ConnectingListener(ReadWriteSocketImpl readWriteSocketImpl) {
        this.socket = readWriteSocketImpl;
    }

    @Override // event.bus.EventBus.Listener
    public final void call(Object[] args) {
        ReadWriteSocketImpl readWriteSocketImpl = this.socket;
        Logger2.root.debug("Connecting " + readWriteSocketImpl.options);
        // Only reports the status; unlike the failure listeners, it sends nothing into the read
        // flow.
        readWriteSocketImpl.statusCallback.invoke("connecting");
    }
}
