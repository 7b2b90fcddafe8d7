/*
 * When run, removes the host's record for a client's binder and unlinks it from that binder's
 * death notification.
 */
package app.media;

import android.os.IBinder;

public final class DisconnectTask implements Runnable {
    public final MediaBrowserHost.ClientConnection connection;
    public final MediaBrowserHost.ClientCallbacks callback;

    public DisconnectTask(MediaBrowserHost.ClientConnection clientConnection, MediaBrowserHost.BinderHolder binderHolder) {
        this.connection = clientConnection;
        this.callback = binderHolder;
    }

    @Override
    public final void run() {
        IBinder binder = ((MediaBrowserHost.BinderHolder) this.callback).getBinder();
        MediaBrowserHost.ClientRecord clientRecord = this.connection.host.clientsByBinder.remove(binder);
        // A binder with no record, for example one already disconnected, is left alone.
        if (clientRecord != null) {
            binder.unlinkToDeath(clientRecord, 0);
        }
    }
}
