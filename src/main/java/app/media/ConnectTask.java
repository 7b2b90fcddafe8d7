/*
 * Registers a connecting client with its MediaBrowserHost when run. It drops any record the host
 * held for the client's binder and consumes the first entry in host.clients with the same uid. It
 * then stores a new ClientRecord under the binder and links that record to the binder's death.
 * DisconnectTask later removes the same mapping and link, and the result tasks look records up by
 * this binder.
 */
package app.media;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Iterator;

public final class ConnectTask implements Runnable {
    public final MediaBrowserHost.ClientConnection connection;
    public final MediaBrowserHost.ClientCallbacks callback;
    public final String packageName;
    public final int uid;
    public final int pid;

    public ConnectTask(int i, int i2, Bundle bundle, MediaBrowserHost.ClientConnection clientConnection, MediaBrowserHost.BinderHolder binderHolder, String str) {
        this.connection = clientConnection;
        this.callback = binderHolder;
        this.uid = i;
        this.packageName = str;
        this.pid = i2;
    }

    @Override
    public final void run() {
        MediaBrowserHost.ClientRecord obj;
        IBinder binder = ((MediaBrowserHost.BinderHolder) this.callback).getBinder();
        MediaBrowserHost.ClientConnection clientConnection = this.connection;
        // Removing any earlier mapping first means a reconnect with the same binder ends with only
        // the record created below stored under it.
        clientConnection.host.clientsByBinder.remove(binder);
        MediaBrowserHost mediaBrowserHost = clientConnection.host;
        Iterator<MediaBrowserHost.ClientRecord> it = mediaBrowserHost.clients.iterator();
        while (true) {
            // Reset on each pass so that obj stays null unless the matching record's identity was
            // copied.
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            MediaBrowserHost.ClientRecord pending = it.next();
            if (pending.uid != this.uid) {
                continue;
            }
            // Without a usable package name or pid, the identity of the pending record is reused.
            if (TextUtils.isEmpty(this.packageName) || this.pid <= 0) {
                obj = clientConnection.host.new ClientRecord(pending.packageName, pending.pid, pending.uid, this.callback);
            }
            // The first record with a matching uid is removed whichever branch ran, so each
            // connection consumes at most one entry from clients.
            it.remove();
            break;
        }
        // Reached when no record matched, or when the task had its own package name and a positive
        // pid. Example: with package "x", pid 0 and a matching record ("y", 7), the result is
        // ("y", 7, uid); with pid 12 it is ("x", 12, uid).
        if (obj == null) {
            obj = clientConnection.host.new ClientRecord(this.packageName, this.pid, this.uid, this.callback);
        }
        mediaBrowserHost.clientsByBinder.put(binder, obj);
        try {
            // If the remote process is already dead, linkToDeath throws RemoteException; it is
            // swallowed, and the record stays in the map.
            binder.linkToDeath(obj, 0);
        } catch (RemoteException e) {
        }
    }
}
