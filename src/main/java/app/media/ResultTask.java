/*
 * When run, calls b(-1, null) on the result receiver, but only if the client's binder still has a
 * record in host.clientsByBinder.
 */
package app.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;

public final class ResultTask implements Runnable {
    public final MediaBrowserHost.ClientConnection connection;
    public final MediaBrowserHost.ClientCallbacks callback;
    public final ResultReceiver resultReceiver;

    public ResultTask(MediaBrowserHost.ClientConnection clientConnection, MediaBrowserHost.BinderHolder binderHolder, String str, Bundle bundle, ResultReceiver resultReceiver) {
        this.connection = clientConnection;
        this.callback = binderHolder;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final void run() {
        IBinder binder = ((MediaBrowserHost.BinderHolder) this.callback).getBinder();
        MediaBrowserHost.ClientConnection clientConnection = this.connection;
        // A client that disconnected before this task ran has no record, so its receiver is not
        // called.
        if (clientConnection.host.clientsByBinder.getOrDefault(binder, null) == null) {
            return;
        }
        this.resultReceiver.b(-1, null);
    }
}
