/*
 * When run, looks up the client's binder in host.clientsByBinder. Only if a record exists does it
 * call b(-1, null) on the result receiver; for an unknown binder it returns without touching the
 * receiver.
 */
package app.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;

import java.util.Objects;

public final class ErrorResultTask implements Runnable {
    public final MediaBrowserHost.ClientConnection connection;
    public final MediaBrowserHost.ClientCallbacks callback;
    public final Bundle extras;
    public final ResultReceiver resultReceiver;

    public ErrorResultTask(MediaBrowserHost.ClientConnection clientConnection, MediaBrowserHost.BinderHolder binderHolder, String str, Bundle bundle, ResultReceiver resultReceiver) {
        this.connection = clientConnection;
        this.callback = binderHolder;
        this.extras = bundle;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final void run() {
        IBinder binder = ((MediaBrowserHost.BinderHolder) this.callback).getBinder();
        MediaBrowserHost.ClientConnection clientConnection = this.connection;
        // Using getOrDefault with null means a missing binder and a binder mapped to null are
        // handled the same way.
        if (clientConnection.host.clientsByBinder.getOrDefault(binder, null) == null) {
            Objects.toString(this.extras);
            return;
        }
        // The stored extras are not passed on; the receiver gets -1 and null whatever the request
        // held.
        this.resultReceiver.b(-1, null);
    }
}
